/*
 * Adds rows to a list screen's LinearLayout. Shop rows are delegated to cm.shopsByDistanceShow
 * with a flag that marks the last one, and text rows are inflated from board_content with a click
 * listener. Callers invoke both from a runOnUiThread runnable.
 */
package kr.co.garmenia.garmenia_v01.method;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import kr.co.garmenia.garmenia_v01.MainActivity;
import kr.co.garmenia.garmenia_v01.R;

import org.json.JSONObject;

/**
 * The rows of the list screens, added on the UI thread: shop rows by distance, or text rows.
 */
class ShopRows {

    /**
     * Adds nothing for an empty list; the caller shows the no-result placeholder.
     */
    static void show(MainActivity activ, LinearLayout list, List<JSONObject> shops, int layoutId) {
        for (int i = 0; i < shops.size(); i++) {
            // The flag is true only for the final shop: with three shops it goes false, false,
            // true.
            activ.getCm().shopsByDistanceShow(list, shops.get(i), i == shops.size() - 1, activ.getJc(), layoutId);
        }
    }

    static void addTextRow(MainActivity activ, LinearLayout list, String text, View.OnClickListener listener) {
        // Inflated with no parent, so the XML root's layout_ attributes are not applied and
        // addView uses the LinearLayout's defaults.
        View row = View.inflate(activ, R.layout.board_content, null);
        TextView textView = row.findViewById(R.id.board_content);
        textView.setText(text);
        // The listener goes on the TextView rather than the whole row, so only taps on the text
        // react.
        textView.setOnClickListener(listener);
        list.addView(row);
    }
}
