/*
 * Shows a policy document chosen by the link stored on the application object. The link is
 * compared with three fixed addresses to pick a title string resource, and any other link gets an
 * empty title. The body text comes from cm.getDataFromUrl, called on the thread running setup.
 * Title and text are then set on the UI thread. A null link shows a toast instead.
 */
package kr.co.garmenia.garmenia_v01.method;

import android.widget.TextView;

import kr.co.garmenia.garmenia_v01.MainActivity;
import kr.co.garmenia.garmenia_v01.R;
import kr.co.garmenia.garmenia_v01.controller.ControlMethod;

public class TextViewMethod extends ControlMethod {

    TextView subTitle;
    TextView text;

    public TextViewMethod(MainActivity activ) {
        super(activ, R.layout.text_view);
    }

    @Override
    protected void setCustomInit() {

        subTitle = activ.findViewById(R.id.policy_subtitle);
        text = activ.findViewById(R.id.policy_text);

        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cm.setHeartIconRemove();

            }
        });

        // When the link is null, the title and text views keep their layout contents and a toast
        // is shown instead.
        if(activ.superApp.linkPolicy != null){

            final String titleStr;
            if(activ.superApp.linkPolicy.equals("https://www.app.example/php/api/thaiinfo_service_policy.php")){
                titleStr = activ.getResources().getString(R.string.service_policy);
            }else if(activ.superApp.linkPolicy.equals("https://www.app.example/php/api/thaiinfo_privacy_policy.php")){
                titleStr = activ.getResources().getString(R.string.privacy_policy);
            }else if(activ.superApp.linkPolicy.equals("https://www.app.example/php/api/thaiinfo_location_policy.php")){
                titleStr = activ.getResources().getString(R.string.location_information);
            }else{
                titleStr = "";
            }

            // The fetch runs before posting to the UI thread, so the view changes happen only
            // after the text has arrived.
            final String message = cm.getDataFromUrl(activ.superApp.linkPolicy);


            activ.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cm.setTitleName(titleStr);
                    subTitle.setText(titleStr);
                    text.setText(message);
                }
            });
        }
        else{
            cm.customToast("데이터가 없습니다.");
        }

    }
}
