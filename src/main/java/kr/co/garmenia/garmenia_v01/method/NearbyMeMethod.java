/*
 * Home nearby screen: it finds the premium list and the distance list, then on the UI thread
 * clears the back and heart icons, titles the screen from the address and hands both lists to
 * cm.nearbyMeMethodArrange.
 */
package kr.co.garmenia.garmenia_v01.method;

import android.widget.LinearLayout;

import kr.co.garmenia.garmenia_v01.MainActivity;
import kr.co.garmenia.garmenia_v01.R;
import kr.co.garmenia.garmenia_v01.controller.ControlMethod;

/**
 * Premium shops within 50 km, then shops by distance from my location.
 */
public class NearbyMeMethod extends ControlMethod {

    public NearbyMeMethod(MainActivity activ) {
        super(activ, R.layout.nearby_me);
    }

    @Override
    protected void setCustomInit() {
        LinearLayout premiumList = activ.findViewById(R.id.home_premium_shops_list);
        LinearLayout distanceList = activ.findViewById(R.id.home_shops_by_distance_list);
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cm.setBackIconRemove();
                cm.setHeartIconRemove();
                cm.setTitleByAddress();
                // Unlike the other screens here, the premium list is fetched inside the posted
                // runnable, so that fetch runs on the UI thread.
                cm.nearbyMeMethodArrange(cm.getPremiumList(), premiumList, distanceList, activ.getJc());
            }
        });
    }
}
