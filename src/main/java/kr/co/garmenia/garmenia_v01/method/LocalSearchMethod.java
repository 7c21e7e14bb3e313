/*
 * First of three local-search screens: it lists the regions, and tapping one stores it as the
 * favourite region and opens LocalSearchSecondMethod, which reads that choice back through
 * getFavoriteRegion. The region list is fetched before the view changes, and those changes are
 * posted to the UI thread with runOnUiThread.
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
 * Local search, step 1: the regions. Choosing one keeps it as the favourite region.
 */
public class LocalSearchMethod extends ControlMethod {

    public LocalSearchMethod(MainActivity activ) {
        super(activ, R.layout.local_search);
    }

    @Override
    protected void setCustomInit() {
        LinearLayout list = activ.findViewById(R.id.local_search_list);
        // Fetched outside the posted runnable; the null check below covers a failed fetch.
        JSONObject[] regions = cm.getRegionList();
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cm.setBackIconRemove();
                cm.setHeartIconRemove();
                cm.setTitleName("지역검색");
                if (regions != null) {
                    for (JSONObject region : regions) {
                        // Read once per row so that each click listener keeps its own region's
                        // idx; a region without idx stores null.
                        String idx = activ.getJc().getStringFromJsonObject(region, Constant.COLUMN_IDX);
                        ShopRows.addTextRow(activ, list, activ.getJc().getStringFromJsonObject(region, Constant.COLUMN_NAME), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Must happen before the next screen is built, because
                                // LocalSearchSecondMethod filters by this stored region.
                                cm.setFavoriteRegion(idx);
                                new LocalSearchSecondMethod(activ);
                            }
                        });
                    }
                }
                // Called after the rows are added, whether or not any were added.
                cm.noResultInRegion(list);
            }
        });
    }
}
