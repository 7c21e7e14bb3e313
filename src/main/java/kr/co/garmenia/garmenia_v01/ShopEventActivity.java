/*
 * Shows the event image of the shop whose index is in SuperApplication.currentShopIdx. The image
 * comes from the first matching entry of eventList and is loaded by Glide from URL_PHOTO plus that
 * entry's photo column. One button just closes the screen. The other first writes the current
 * month and day under "EV/" plus the shop index in the "PREF_NAME" preferences, then closes.
 */
package kr.co.garmenia.garmenia_v01;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import kr.co.garmenia.garmenia_v01.constant.Constant;
import kr.co.garmenia.garmenia_v01.controller.ParentActivity;
import kr.co.garmenia.garmenia_v01.functions.JsonControl;

import org.json.JSONObject;

/**
 * The current shop's event. "오늘 하루 보지 않기" stores today under "EV/<user_idx>", which the shop
 * detail reads before opening this screen again.
 */
public class ShopEventActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_event);
        SuperApplication superApp = SuperApplication.getGlobalApplicationContext();
        JsonControl jc = new JsonControl();
        int shopIdx = superApp.currentShopIdx;
        if (superApp.eventList != null) {
            for (JSONObject event : superApp.eventList) {
                // An event belongs to the shop when its user-index column equals the current shop
                // index. Only the first match is loaded; with no match the image view stays as
                // inflated.
                if (jc.getIntFromJsonObject(event, Constant.COLUMN_USERIDX) == shopIdx) {
                    Glide.with(this).load(Constant.URL_PHOTO + jc.getStringFromJsonObject(event, Constant.COLUMN_PHOTO))
                            .into((ImageView) findViewById(R.id.shop_event_image));
                    break;
                }
            }
        }
        findViewById(R.id.shop_event_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.shop_event_today_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Time.month counts from zero, so 5 March is stored as "2/5". The stored value has
                // no year.
                Time now = new Time();
                now.setToNow();
                // commit() writes synchronously, so the value is on disk before finish() runs.
                getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE).edit()
                        .putString("EV/" + shopIdx, now.month + "/" + now.monthDay).commit();
                finish();
            }
        });
    }
}
