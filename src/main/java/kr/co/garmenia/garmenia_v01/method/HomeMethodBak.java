/*
 * Controls the same home screen as HomeMethod but only sets up the header. setCustomInit finds the
 * premium-shop list container and event pager, then on the UI thread removes the back icon, titles
 * the screen from the address and sets two location labels; it loads no events or shop list. Both
 * location buttons ask about GPS use, the heart button starts a shop search, and back goes to the
 * previous screen.
 */
package kr.co.garmenia.garmenia_v01.method;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import kr.co.garmenia.garmenia_v01.MainActivity;
import kr.co.garmenia.garmenia_v01.R;
import kr.co.garmenia.garmenia_v01.controller.ControlMethod;

public class HomeMethodBak extends ControlMethod {
    LinearLayout premiumShopsListLayout;
    ViewPager eventViewPager;

    public HomeMethodBak(MainActivity activ) {
        super(activ, R.layout.home);
    }

    /**
     * The refresh variant looks up the two views here as well; setCustomInit assigns them again.
     */
    public HomeMethodBak(MainActivity activ, boolean refresh) {
        super(activ, R.layout.home, refresh);
        premiumShopsListLayout = activ.findViewById(R.id.nearby_me_premium_shops_list);
        eventViewPager = activ.findViewById(R.id.nearby_me_event);
    }
    @Override
    protected void setCustomInit() {
        // The views are found but nothing in this class fills them.
        premiumShopsListLayout = activ.findViewById(R.id.nearby_me_premium_shops_list);
        eventViewPager = activ.findViewById(R.id.nearby_me_event);
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cm.setBackIconRemove();
                cm.setTitleByAddress();
                cm.setLocationName("위치지정 ");
                cm.setLocationName2("| 내위치 |");
            }
        });
    }

    @Override
    protected View.OnClickListener getListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.shop_detail_back:
                        activ.onBackPressed();
                        break;
                    // Falls through, so both location buttons ask about GPS use.
                    case R.id.shop_detail_location:
                    case R.id.shop_detail_location_2:
                        cm.askGPSUse();
                        break;
                    case R.id.shop_detail_heart:
                        cm.searchShop();
                        break;
                }
            }
        };
    }
}
