package kr.co.garmenia.garmenia_v01;

/**
 * Picks an address: returns extra "address" (MainActivity request 333).
 */
public class AutoAddressPredictActivity extends AutoPredictActivity {

    @Override
    protected String getColumn() {
        return "address";
    }

    @Override
    protected org.json.JSONObject[] getRows() {
        return SuperApplication.getGlobalApplicationContext().addressFilter;
    }
}
