/*
 * Second local-search screen: it lists the districts from superApp.regionSearchList that belong to
 * the favourite region. Tapping one stores its name under COLUMN_DISTRICT and opens
 * LocalSearchResultMethod, which reads that name back to filter shops.
 */
package kr.co.garmenia.garmenia_v01.method;

import android.view.View;
import android.widget.LinearLayout;

import kr.co.garmenia.garmenia_v01.MainActivity;
import kr.co.garmenia.garmenia_v01.R;
import kr.co.garmenia.garmenia_v01.constant.Constant;
import kr.co.garmenia.garmenia_v01.controller.ControlMethod;
import kr.co.garmenia.garmenia_v01.functions.CustomStaticMethod;

import org.json.JSONObject;

/**
 * Local search, step 2: the districts of the favourite region.
 */
public class LocalSearchSecondMethod extends ControlMethod {

    public LocalSearchSecondMethod(MainActivity activ) {
        super(activ, R.layout.local_search_second);
    }

    @Override
    protected void setCustomInit() {
        LinearLayout list = activ.findViewById(R.id.local_search_second_list);
        // Read before posting, so every row is filtered against the same region.
        String region = cm.getFavoriteRegion();
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cm.setHeartIconRemove();
                cm.setTitleName("지역검색");
                if (activ.superApp.regionSearchList != null) {
                    for (JSONObject district : activ.superApp.regionSearchList) {
                        // A text comparison: a district's regionidx must read exactly like the
                        // stored region, e.g. "3" matches "3" but not "03", and with no stored
                        // region only districts whose regionidx reads "null" pass.
                        if (!String.valueOf(region).equals(activ.getJc().getStringFromJsonObject(district, Constant.COLUMN_REGIONIDX))) continue;
                        // Captured per row so that each listener stores its own district name.
                        String name = activ.getJc().getStringFromJsonObject(district, Constant.COLUMN_NAME);
                        ShopRows.addTextRow(activ, list, name, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stored before LocalSearchResultMethod is built, because that
                                // screen reads this value while it initialises.
                                CustomStaticMethod.setData(activ, name, Constant.COLUMN_DISTRICT);
                                new LocalSearchResultMethod(activ);
                            }
                        });
                    }
                }
                // Runs after the loop, so it sees the rows that were just added.
                cm.noResultInRegion(list);
            }
        });
    }

    @Override
    protected View.OnClickListener getListener() {
        return new BackListener(activ);
    }
}
