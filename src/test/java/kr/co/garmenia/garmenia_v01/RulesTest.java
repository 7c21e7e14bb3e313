/*
 * Checks the rules that the screen code rests on, mostly by calling CustomMethod and JsonControl
 * directly on a started MainActivity. The covered rules are JSON reading, failed requests, the
 * stored like list, stars and points, distance text and sorting, premium caps and the 50 km cut,
 * screen reuse, and form length checks. Most tests start the activity through the AppTest base and
 * reach the helpers with getCm or getJc. The json helper builds fixtures, and res turns an
 * ImageView back into the drawable resource id it was given, so image assertions compare ids
 * instead of pixels.
 */
package kr.co.garmenia.garmenia_v01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmenia.garmenia_v01.functions.CustomMethod;
import kr.co.garmenia.garmenia_v01.functions.CustomStaticMethod;
import kr.co.garmenia.garmenia_v01.functions.JsonControl;
import kr.co.garmenia.garmenia_v01.method.HomeMethod;
import kr.co.garmenia.garmenia_v01.method.SendBusinessMethod;
import kr.co.garmenia.garmenia_v01.method.SendOpinionMethod;

import org.json.JSONObject;
import org.junit.Test;

import stubserver.StubServer;

/**
 * The rules the screens rest on: JSON reading, HTTP failures, likes, stars, distances, premium
 * caps, screen reuse and form checks.
 */
public class RulesTest extends AppTest {

    /**
     * Builds a JSONObject fixture in one call; malformed fixture text throws and fails the test.
     */
    private static JSONObject json(String text) throws Exception {
        return new JSONObject(text);
    }

    private int res(View image) {
        // Robolectric's shadow remembers which resource id the drawable came from; the cast throws
        // if the view is not an ImageView.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void jsonControlReadsArraysObjectsAndNotFailureText() {
        JsonControl jc = new JsonControl();
        // The second object has an explicit JSON null for v and no name key, which drives the null
        // and -1 cases below.
        jc.jsonParsingToObject("[{\"idx\":\"3\",\"name\":\"a\"},{\"idx\":\"4\",\"v\":null}]");
        assertEquals(2, jc.getJsonDataSize());
        assertEquals(3, jc.getIntFromJsonObject(jc.getJsonDatas()[0], "idx"));
        // A JSON null reads back as the four-letter string, not as Java null.
        assertEquals("null", jc.getStringFromJsonObject(jc.getJsonDatas()[1], "v"));
        // A missing key gives null for strings and -1 for ints, so -1 is how callers see an absent
        // number.
        assertNull(jc.getStringFromJsonObject(jc.getJsonDatas()[1], "name"));
        assertEquals(-1, jc.getIntFromJsonObject(jc.getJsonDatas()[1], "name"));
        // The int reader also takes raw object text, not only a parsed object.
        assertEquals(5, jc.getIntFromJsonObject("{\"result\": 5}", "result"));
        assertEquals("a", jc.getStringFromJsonObject(jc.getFirstJsonObjectFromData("[{\"name\":\"a\"}]"), "name"));
        // Parsing the failure message, which is not JSON, clears the data to null instead of
        // keeping the two objects from the last parse.
        jc.jsonParsingToObject("연결실패: 인터넷 연결상태를 확인해주세요");
        assertNull(jc.getJsonDatas());
        assertEquals(-1, jc.getIntFromJsonObject("연결실패: 인터넷 연결상태를 확인해주세요", "result"));
    }

    @Test
    public void httpFailureGivesTheFailureText() {
        MainActivity main = startMain();
        CustomMethod cm = main.getCm();
        // A request to this path fails here, and getDataFromUrl returns the fixed failure text
        // instead of throwing. The two wrappers then turn that text into null and -1, the same way
        // JsonControl treats it above.
        assertEquals("연결실패: 인터넷 연결상태를 확인해주세요", cm.getDataFromUrl("https://www.app-server.example/php/api/thaiinfo_nothing.php"));
        assertNull(cm.getJsonObjectsFromUrlData("https://www.app-server.example/php/api/thaiinfo_nothing.php"));
        assertEquals(-1, cm.getResultFromUrlData("https://www.app-server.example/php/api/thaiinfo_nothing.php", "a", "b"));
    }

    @Test
    public void likeListAddsAtTheEndAndRemovingShiftsTheRestDown() throws Exception {
        MainActivity main = startMain();
        CustomMethod cm = main.getCm();
        ImageView heart = new ImageView(main);
        // Likes are stored as a count under like_idx plus one key per liked idx. Here 7, 9 and 4
        // are liked in turn, and 9 is then found at position 1, so positions count from zero.
        for (int idx : new int[]{7, 9, 4}) cm.likeProcess(json("{\"idx\":\"" + idx + "\"}"), heart);
        assertEquals(3, CustomStaticMethod.getIntData(main, "like_idx"));
        assertEquals(1, cm.getLikeIdxPosition(9));
        // Liking an idx already in the list removes it: 4 shifts down into like2, the count drops
        // to 2, and the heart switches to the gray image.
        cm.likeProcess(json("{\"idx\":\"9\"}"), heart);
        assertEquals(2, CustomStaticMethod.getIntData(main, "like_idx"));
        assertEquals(7, CustomStaticMethod.getIntData(main, "like1"));
        assertEquals(4, CustomStaticMethod.getIntData(main, "like2"));
        assertEquals(-1, cm.getLikeIdxPosition(9));
        assertEquals(R.drawable.heart_gray, res(heart));
    }

    @Test
    public void starsAndPointsFollowTheAverage() throws Exception {
        MainActivity main = startMain();
        CustomMethod cm = main.getCm();
        ImageView[] stars = new ImageView[5];
        for (int i = 0; i < 5; i++) stars[i] = new ImageView(main);
        TextView point = new TextView(main);
        TextView people = new TextView(main);
        // 15 points from 2 people average 7 (ints): three full stars, a half and a blank.
        cm.setStarByPoint(stars[0], stars[1], stars[2], stars[3], stars[4], point, people, json("{\"point\":\"15\",\"pointPeople\":\"2\"}"));
        // With a people view, the average prints with one decimal.
        assertEquals("7.0점", point.getText().toString());
        assertEquals("2명", people.getText().toString());
        int[] expected = {R.drawable.icon_star, R.drawable.icon_star, R.drawable.icon_star, R.drawable.icon_star_half, R.drawable.icon_star_blank};
        for (int i = 0; i < 5; i++) assertEquals(expected[i], res(stars[i]));
        // Without a people view, the point itself: one review of 3.
        cm.setStarByPoint(stars[0], stars[1], stars[2], stars[3], stars[4], point, null, json("{\"point\":\"3\"}"));
        // Without people, the point prints as a whole number. Each star covers two points: 3 gives
        // one full star and a half on the second, as 7 gave three full stars and a half on the
        // fourth.
        assertEquals("3점", point.getText().toString());
        assertEquals(R.drawable.icon_star_half, res(stars[1]));
        // setPointData divides point by pointPeople in integers before formatting, so 17 / 4 is 4,
        // shown as 4.0.
        cm.setPointData(json("{\"point\":\"17\",\"pointPeople\":\"4\"}"), point);
        assertEquals("4.0", point.getText().toString());
        // Missing point and pointPeople give 0.0 instead of a division failure.
        cm.setPointData(json("{}"), point);
        assertEquals("0.0", point.getText().toString());
    }

    @Test
    public void distanceMarksAndTheDistanceSort() throws Exception {
        MainActivity main = startMain();
        CustomMethod cm = main.getCm();
        TextView mark = new TextView(main);
        // Distance is measured from the app's current location: short distances print as whole
        // metres, longer ones as kilometres with one decimal.
        cm.setDistanceMark(json("{\"latitude\":\"37.4996\",\"longitude\":\"127.0287\"}"), mark);
        assertEquals("207m", mark.getText().toString());
        cm.setDistanceMark(json("{\"latitude\":\"37.5110\",\"longitude\":\"127.1030\"}"), mark);
        assertEquals("6.8km", mark.getText().toString());
        // Coordinates holding the string null give the placeholder instead of a distance, even
        // when an address is present.
        cm.setDistanceMark(json("{\"latitude\":\"null\",\"longitude\":\"null\",\"address\":\"어딘가\"}"), mark);
        assertEquals("-.-km", mark.getText().toString());

        // Three shops out of distance order replace the shared list, which
        // getListByArrangeFromMyLocation re-sorts nearest first, storing each shop's distance in
        // metres.
        main.superApp.shopList = new JSONObject[]{
                json("{\"idx\":\"1\",\"latitude\":\"37.2636\",\"longitude\":\"127.0286\"}"),
                json("{\"idx\":\"2\",\"latitude\":\"37.4996\",\"longitude\":\"127.0287\"}"),
                json("{\"idx\":\"3\",\"latitude\":\"37.5110\",\"longitude\":\"127.1030\"}")};
        cm.getListByArrangeFromMyLocation("https://www.app-server.example/php/api/thaiinfo_shops1.php");
        assertEquals("[2, 3, 1]", idxs(main.superApp.shopList));
        // The nearest shop's stored distance matches the 207 m shown above, within one metre.
        assertEquals(207, main.superApp.shopList[0].getDouble("distance"), 1);
    }

    /**
     * Joins the idx values in list order, so one string assertion checks the whole sort.
     */
    private String idxs(JSONObject[] shops) {
        List<String> idx = new ArrayList<>();
        for (JSONObject shop : shops) idx.add(shop.optString("idx"));
        return idx.toString();
    }

    @Test
    public void premiumCapsOnHomeAndNearbyAndThe50kmCut() throws Exception {
        MainActivity main = startMain();
        CustomMethod cm = main.getCm();
        // Both shops flag only isEvent1; distance is in metres, so near is 1 km and far is 60 km,
        // on either side of the 50 km cut.
        JSONObject near = json("{\"idx\":\"1\",\"isEvent1\":\"Y\",\"isEvent2\":\"N\",\"isEvent3\":\"N\",\"distance\":1000}");
        JSONObject far = json("{\"idx\":\"2\",\"isEvent1\":\"Y\",\"isEvent2\":\"N\",\"isEvent3\":\"N\",\"distance\":60000}");
        LinearLayout home = new LinearLayout(main);
        // Forty calls leave 62 children instead of growing with every call, so the home layout
        // caps its premium entries.
        for (int i = 0; i < 40; i++) cm.premiumShopShow(home, near, main.getJc(), R.layout.home);
        assertEquals(62, home.getChildCount());
        LinearLayout nearby = new LinearLayout(main);
        // On the nearby layout, a shop beyond 50 km adds nothing.
        cm.premiumShopShow(nearby, far, main.getJc(), R.layout.nearby_me);
        assertEquals(0, nearby.getChildCount());
        // Ten near shops give exactly ten children here, one per call, with no cap reached.
        for (int i = 0; i < 10; i++) cm.premiumShopShow(nearby, near, main.getJc(), R.layout.nearby_me);
        assertEquals(10, nearby.getChildCount());
        // Home applies no distance cut: the far shop still adds two children to a fresh layout.
        cm.premiumShopShow(home = new LinearLayout(main), far, main.getJc(), R.layout.home);
        assertEquals(2, home.getChildCount());
    }

    @Test
    public void sameScreenOnTopIsNotRebuiltUnlessRefreshed() {
        MainActivity main = startMain();
        // HomeMethod rebuilds only when forced: with home already on top, the plain constructor
        // keeps the same view object, and the true flag replaces it.
        View shown = main.getCurrentView();
        new HomeMethod(main);
        assertSame(shown, main.getCurrentView());
        new HomeMethod(main, true);
        assertEquals(false, shown == main.getCurrentView());
    }

    @Test
    public void formFieldChecks() {
        MainActivity main = startMain();
        // Each run shortens one field to a single character. Name, title and content each fail
        // with their own toast, and nothing is stored under event_apply.
        new SendOpinionMethod(main);
        settle();
        submitForm(main, "홍", "010", "제목", "내용");
        assertEquals("이름을 입력해 주세요", lastToast());
        submitForm(main, "홍길동", "010", "제", "내용");
        assertEquals("제목을 입력해 주세요", lastToast());
        submitForm(main, "홍길동", "010", "제목", "내");
        assertEquals("내용을 입력해 주세요", lastToast());
        assertEquals(0, StubServer.rows("event_apply").size());

        // The business form rejects a one-character name the same way; empty phone and title are
        // allowed on this form, as SettingsTest shows.
        new SendBusinessMethod(main);
        settle();
        submitForm(main, "김", "", "", "서울 강남구 역삼로");
        assertEquals("이름을 입력해 주세요", lastToast());
        assertEquals(0, StubServer.rows("business").size());
    }
}
