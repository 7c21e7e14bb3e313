/*
 * Third local-search screen: it filters the loaded shop list to shops whose region idx equals the
 * favourite region and whose address contains the stored district name. It then shows them through
 * ShopRows on the UI thread, with the back icon handled by BackListener.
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
import kr.co.garmenia.garmenia_v01.functions.CustomStaticMethod;

import org.json.JSONObject;

/**
 * Local search, step 3: the shops of the favourite region whose address names the district.
 */
public class LocalSearchResultMethod extends ControlMethod {

    public LocalSearchResultMethod(MainActivity activ) {
        super(activ, R.layout.local_search_result);
    }

    @Override
    protected void setCustomInit() {
        LinearLayout list = activ.findViewById(R.id.local_search_result_list);
        // Written by LocalSearchMethod when a region is tapped.
        String region = cm.getFavoriteRegion();
        // Written by LocalSearchSecondMethod when a district is tapped.
        String district = CustomStaticMethod.getData(activ, Constant.COLUMN_DISTRICT);
        List<JSONObject> shops = new ArrayList<>();
        // Without a loaded shop list or a stored district, no shops are listed and only the
        // no-result handling below applies.
        if (activ.superApp.shopList != null && district != null) {
            for (JSONObject shop : activ.superApp.shopList) {
                String address = activ.getJc().getStringFromJsonObject(shop, Constant.COLUMN_ADDRESS);
                // The comparison is on text, and String.valueOf(null) is "null": with no favourite
                // region, only shops whose regionidx reads "null" match.
                if (String.valueOf(region).equals(activ.getJc().getStringFromJsonObject(shop, Constant.COLUMN_REGIONIDX))
                        && address != null && address.contains(district)) {
                    shops.add(shop);
                }
            }
        }
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cm.setHeartIconRemove();
                // The district name itself becomes the title; it is null when no district was
                // stored.
                cm.setTitleName(district);
                ShopRows.show(activ, list, shops, R.layout.local_search_result);
                cm.noResultInRegion(list);
            }
        });
    }

    @Override
    protected View.OnClickListener getListener() {
        return new BackListener(activ);
    }
}
