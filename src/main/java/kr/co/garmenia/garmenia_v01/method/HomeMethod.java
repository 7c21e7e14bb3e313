/*
 * Controls the home screen built from the home layout. setCustomInit finds the premium-shop list
 * container and the event pager, then on the UI thread sets the header: removes the back icon,
 * titles it from the address and writes two location labels. It then calls eventShowProcess with a
 * weak reference to a thread that is created but not started; when run, that thread fills the
 * premium-shop list, so the event step decides when the list loads. Buttons go back, open the map
 * screen, start a shop search or ask about GPS use.
 */
package kr.co.garmenia.garmenia_v01.method;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;

import kr.co.garmenia.garmenia_v01.MainActivity;
import kr.co.garmenia.garmenia_v01.R;
import kr.co.garmenia.garmenia_v01.controller.ControlMethod;

public class HomeMethod extends ControlMethod {
    LinearLayout premiumShopsListLayout;
    ViewPager eventViewPager;

    public HomeMethod(MainActivity activ) {
        super(activ, R.layout.home);
    }

    /**
     * The refresh variant also looks up the two views in its constructor; setCustomInit assigns
     * the same fields again.
     */
    public HomeMethod(MainActivity activ, boolean refresh) {
        super(activ, R.layout.home, refresh);
        premiumShopsListLayout = activ.findViewById(R.id.nearby_me_premium_shops_list);
        eventViewPager = activ.findViewById(R.id.nearby_me_event);
    }
    @Override
    protected void setCustomInit() {
        premiumShopsListLayout = activ.findViewById(R.id.nearby_me_premium_shops_list);
        eventViewPager = activ.findViewById(R.id.nearby_me_event);
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cm.setBackIconRemove();
                cm.setTitleByAddress();
                cm.setLocationName("위치지정 ");
                cm.setLocationName2("| 내위치 |");
                // The thread is only built here and held weakly; starting it is left to
                // eventShowProcess.
                WeakReference<Thread> nextProcess = new WeakReference<>(new Thread() {
                    @Override
                    public void run() {
                        cm.listShowProcess(activ, premiumShopsListLayout);
                    }
                });
                cm.eventShowProcess(activ, eventViewPager, nextProcess);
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
                    case R.id.shop_detail_location:
                        // Constructing a GoogleMapMethod is the whole action; no reference to it
                        // is kept here.
                        new WeakReference(new GoogleMapMethod(activ));
                        break;
                    case R.id.shop_detail_heart:
                        // The heart button starts a shop search on this screen.
                        cm.searchShop();
                        break;
                    case R.id.shop_detail_location_2:
                        // The second location button asks about GPS use instead of opening the
                        // map.
                        cm.askGPSUse();
                        break;
                }
            }
        };
    }
}
