/*
 * Filters the loaded shop list by name, then shows the matches on the UI thread through ShopRows,
 * or a no-result text when nothing matches. Back clicks go to BackListener.
 */
package kr.co.garmenia.garmenia_v01.method;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmenia.garmenia_v01.MainActivity;
import kr.co.garmenia.garmenia_v01.R;
import kr.co.garmenia.garmenia_v01.constant.Constant;
import kr.co.garmenia.garmenia_v01.controller.ControlMethod;

import org.json.JSONObject;

/**
 * Loaded shops whose name contains the searched name, nearest first.
 */
public class SearchListMethod extends ControlMethod {
    /**
     * The search text; it is also used as the screen title.
     */
    String name;

    public SearchListMethod(MainActivity activ, String name) {
        super(activ, R.layout.search_list);
        this.name = name;
    }

    @Override
    protected void setCustomInit() {
        LinearLayout list = activ.findViewById(R.id.search_list_layout);
        List<JSONObject> found = new ArrayList<>();
        // A null name or an unloaded shop list gives no matches.
        if (activ.superApp.shopList != null && name != null) {
            for (JSONObject shop : activ.superApp.shopList) {
                String shopName = activ.getJc().getStringFromJsonObject(shop, Constant.COLUMN_NAME);
                // Case-sensitive substring match that keeps the order of shopList; an empty name
                // matches every shop that has a name.
                if (shopName != null && shopName.contains(name)) found.add(shop);
            }
        }
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cm.setHeartIconRemove();
                cm.setTitleName(name);
                ShopRows.show(activ, list, found, R.layout.search_list);
                // Added after ShopRows.show, so with no matches the placeholder is the list's only
                // child.
                if (found.isEmpty()) list.addView(View.inflate(activ, R.layout.no_result_text, null));
            }
        });
    }

    @Override
    protected View.OnClickListener getListener() {
        return new BackListener(activ);
    }
}
