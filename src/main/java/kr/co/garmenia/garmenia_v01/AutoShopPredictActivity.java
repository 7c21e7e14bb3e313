package kr.co.garmenia.garmenia_v01;

/**
 * Picks a shop name: returns extra "name" (MainActivity request 3333).
 */
public class AutoShopPredictActivity extends AutoPredictActivity {

    @Override
    protected String getColumn() {
        return "name";
    }

    @Override
    protected org.json.JSONObject[] getRows() {
        return SuperApplication.getGlobalApplicationContext().shopList;
    }
}
