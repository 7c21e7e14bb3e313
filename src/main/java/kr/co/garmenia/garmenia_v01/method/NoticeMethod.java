/*
 * Fetches the notices from API_NOTICE, then on the UI thread adds one content row per notice, in
 * the order the server returns them, and shows a no-result text when none were added. Back clicks
 * go to BackListener.
 */
package kr.co.garmenia.garmenia_v01.method;

import android.view.View;
import android.widget.LinearLayout;

import kr.co.garmenia.garmenia_v01.MainActivity;
import kr.co.garmenia.garmenia_v01.R;
import kr.co.garmenia.garmenia_v01.constant.Constant;
import kr.co.garmenia.garmenia_v01.controller.ControlMethod;

import org.json.JSONObject;

/**
 * The notices from the server, newest as the server orders them.
 */
public class NoticeMethod extends ControlMethod {

    public NoticeMethod(MainActivity activ) {
        super(activ, R.layout.notice);
    }

    @Override
    protected void setCustomInit() {
        LinearLayout list = activ.findViewById(R.id.notice_list);
        // A failed fetch or a reply that is not JSON gives null, which leaves the list empty.
        JSONObject[] notices = cm.getJsonObjectsFromUrlData(Constant.API_NOTICE);
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cm.setHeartIconRemove();
                cm.setTitleName("공지사항");
                if (notices != null) {
                    for (JSONObject notice : notices) {
                        // Title and content are joined by a newline, and a missing key reads as
                        // null, so a notice without content shows "title\nnull".
                        cm.setContent(list, activ.getJc().getStringFromJsonObject(notice, Constant.COLUMN_TITLE)
                                + "\n" + activ.getJc().getStringFromJsonObject(notice, Constant.COLUMN_CONTENT));
                    }
                }
                // Checks the list's actual children rather than the array, so the placeholder
                // appears both when notices is null and when it is empty.
                if (list.getChildCount() == 0) list.addView(View.inflate(activ, R.layout.no_result_text, null));
            }
        });
    }

    @Override
    protected View.OnClickListener getListener() {
        return new BackListener(activ);
    }
}
