/*
 * Drives the main screens end to end through real clicks on a MainActivity from AppTest, with
 * settle and waitFor letting posted and background work finish before each assertion. bottom taps
 * a bottom-menu tab by child index. pick plays a search picker through to its result and hands
 * that result back to MainActivity, as a real start-for-result would. The current screen is read
 * from the top of the activity's layout resource stack, and the shared header text view
 * shop_detail_name shows each screen's title or chosen address.
 */
package kr.co.garmenia.garmenia_v01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.kakao.vectormap.KakaoMap;
import com.kakao.vectormap.MapView;

import org.junit.Test;
import org.robolectric.Robolectric;

import kr.co.garmenia.garmenia_v01.constant.Constant;

/**
 * GPS, the map, shop search, the bottom menu and back, nearby, local search,
 * and an event banner's link.
 */
public class ScreensTest extends AppTest {

    /**
     * Tabs are the children of bottom_menu in order, and index 0 is home, as the loop below shows.
     */
    private void bottom(MainActivity main, int index) {
        ((LinearLayout) main.findViewById(R.id.bottom_menu)).getChildAt(index).performClick();
        // Lets the new screen finish building so callers can assert on it at once.
        settle();
    }

    /**
     * The picker the main activity started, given text typed and its first suggestion chosen; its
     * answer goes back to the main activity.
     */
    private <T extends Activity> void pick(MainActivity main, Class<T> picker, String typed) {
        // The started intent is taken once and reused to build the picker, so the picker sees the
        // same extras MainActivity sent.
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(picker.getName(), request.getComponent().getClassName());
        T activity = Robolectric.buildActivity(picker, request).setup().get();
        ((EditText) activity.findViewById(R.id.auto_predict_input)).setText(typed);
        ListView list = activity.findViewById(R.id.auto_predict_list);
        // Robolectric lays out no list rows until populateItems, so getChildAt(0) would be null
        // without it.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(activity.isFinishing());
        // Hands the picker's result intent to MainActivity as an OK result, the step the system
        // would perform after the picker finishes.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
    }

    @Test
    public void gpsFixReSortsTheShopsAndRedrawsHome() {
        MainActivity main = startMain();
        settle();
        // The header location button starts a location request. Both providers are fed the same
        // fix so whichever one the app listens to receives it.
        main.findViewById(R.id.shop_detail_location_2).performClick();
        // At the coordinates of shop 14, in Suwon.
        Location suwon = new Location(LocationManager.NETWORK_PROVIDER);
        suwon.setLatitude(37.2640);
        suwon.setLongitude(127.0317);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(suwon);
        suwon.setProvider(LocationManager.GPS_PROVIDER);
        shadowOf(lm).simulateLocation(suwon);
        // The fix is handled in the background, so the test waits until the re-sorted list puts
        // shop 14 first.
        waitFor(() -> main.superApp.shopList[0].optInt("idx") == 14);
        assertEquals("데이터가 조회되었습니다.", lastToast());
        assertEquals(37.2640, main.getCm().getMyLatitude(), 1e-9);
        // The home layout holds the list with this id; it fills only after the sort, so it is
        // awaited before counting.
        waitFor(() -> this.<LinearLayout>view(main, R.id.nearby_me_premium_shops_list).getChildCount() > 0);
        settle();
        assertEquals(R.layout.home, (int) main.getResStack().peek());
        assertEquals(" 경기도 수원시 팔달구 인계로 124 5층", text(main, R.id.shop_detail_name));
        // Each of the four premium shops once: a card and a spacer each.
        assertEquals(8, this.<LinearLayout>view(main, R.id.nearby_me_premium_shops_list).getChildCount());
    }

    @Test
    public void mapSearchesAnAddressAndSetsMyLocation() {
        MainActivity main = startMain();
        // The map opens centred on the default coordinates, which getMapLatitude also returns.
        main.findViewById(R.id.shop_detail_location).performClick();
        settle();
        KakaoMap map = this.<MapView>view(main, R.id.map_view).getKakaoMap();
        assertEquals(37.497942, map.getCameraPosition().getPosition().latitude, 1e-9);
        assertEquals(37.497942, main.getCm().getMapLatitude(), 1e-9);

        // Tapping the header text opens the address picker; choosing a suggestion moves the camera
        // and shows the address in the header.
        main.findViewById(R.id.shop_detail_name).performClick();
        pick(main, AutoAddressPredictActivity.class, "수원");
        settle();
        assertEquals(37.2665, map.getCameraPosition().getPosition().latitude, 1e-9);
        assertEquals(127.0301, map.getCameraPosition().getPosition().longitude, 1e-9);
        assertEquals(" 경기도 수원시 팔달구 인계로", text(main, R.id.shop_detail_name));

        // Setting my location from the map copies the map point into my location, re-sorts the
        // shops so shop 14 comes first, and returns to home.
        main.findViewById(R.id.map_set_my_location).performClick();
        settle();
        assertEquals(37.2665, main.getCm().getMyLatitude(), 1e-9);
        assertEquals(14, main.superApp.shopList[0].optInt("idx"));
        assertEquals(R.layout.home, (int) main.getResStack().peek());
    }

    @Test
    public void shopSearchListsTheChosenShop() throws Exception {
        MainActivity main = startMain();
        // The header heart opens the shop picker, and choosing a shop shows the search list with
        // that shop alone.
        main.findViewById(R.id.shop_detail_heart).performClick();
        pick(main, AutoShopPredictActivity.class, "잠실");
        settle();
        assertEquals(R.layout.search_list, (int) main.getResStack().peek());
        assertEquals("[로터스 타이마사지 잠실점]", texts(view(main, R.id.search_list_layout), R.id.home_shop_by_distance_name).toString());
        // Back from that shop's detail keeps the list, which MainActivity can't rebuild, on the stack.
        ShopDetailActivity detail = openDetail(main, 13);
        detail.onBackPressed();
        settle();
        assertTrue(detail.isFinishing());
        assertEquals(R.layout.search_list, (int) main.getResStack().peek());
    }

    @Test
    public void bottomMenuOpensItsScreensAndBackWalksThenQuits() throws Exception {
        MainActivity main = startMain();
        int[] screens = {R.layout.nearby_me, R.layout.local_search, R.layout.like_shop_list, R.layout.setting, R.layout.home};
        for (int i = 0; i < screens.length; i++) {
            // Tapping tabs 1 to 4 and then 0 walks nearby, local search, likes, setting, and back
            // to home.
            bottom(main, (i + 1) % 5);
            assertEquals(screens[i], (int) main.getResStack().peek());
        }
        bottom(main, Constant.BOTTOM_MENU_5);
        main.findViewById(R.id.setting_notice).performClick();
        settle();
        assertEquals("공지사항", text(main, R.id.shop_detail_name));
        // Back from a setting subpage pops to setting, whose header reads My again.
        main.onBackPressed();
        settle();
        assertEquals(R.layout.setting, (int) main.getResStack().peek());
        assertEquals("My", text(main, R.id.shop_detail_name));

        // A detail from home, from 내주변 and from 좋아요: back (the system's, or the back icon)
        // returns to the screen it was opened from.
        int[] from = {Constant.BOTTOM_MENU_1, Constant.BOTTOM_MENU_2, Constant.BOTTOM_MENU_4};
        int[] fromLayouts = {R.layout.home, R.layout.nearby_me, R.layout.like_shop_list};
        for (int i = 0; i < from.length; i++) {
            bottom(main, from[i]);
            // Opens shops 11, 12 and 13 in turn. The second is closed with the in-screen back icon
            // and the others with system back, and each close restores the screen it was opened
            // from.
            ShopDetailActivity detail = openDetail(main, 11 + i);
            if (i == 1) detail.findViewById(R.id.shop_detail_back).performClick();
            else detail.onBackPressed();
            settle();
            assertTrue(detail.isFinishing());
            assertEquals(fromLayouts[i], (int) main.getResStack().peek());
        }
        // Two presses leave the activity open with the quit warning shown, and only the third
        // finishes it, so quitting takes a confirming press.
        main.onBackPressed();
        main.onBackPressed();
        assertEquals("한번 더 뒤로가기 버튼을 누르시면 종료됩니다.", lastToast());
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void nearbyShowsPremiumWithin50kmThenShopsByDistance() {
        MainActivity main = startMain();
        bottom(main, Constant.BOTTOM_MENU_2);
        // The lists load in the background, so the test waits for the distance list before reading
        // either list.
        waitFor(() -> this.<LinearLayout>view(main, R.id.home_shops_by_distance_list).getChildCount() > 0);
        // Six children in the premium list: every shop here lies within 50 km, the farthest at
        // 26.0 km.
        assertEquals(6, this.<LinearLayout>view(main, R.id.home_premium_shops_list).getChildCount());
        LinearLayout byDistance = view(main, R.id.home_shops_by_distance_list);
        assertEquals("[타이힐링 강남역점, 바디앤솔 서초점, 시암스파 이태원점, 로터스 타이마사지 잠실점, 치앙마이 힐링 분당점, 방콕테라피 수원인계점]",
                texts(byDistance, R.id.home_shop_by_distance_name).toString());
        // Shops are in ascending distance, as whole metres under a kilometre and as kilometres
        // with one decimal beyond.
        assertEquals("[207m, 1.4km, 5.0km, 6.8km, 16.3km, 26.0km]", texts(byDistance, R.id.home_shop_by_distance_distance).toString());
        assertEquals("15,000원", texts(byDistance, R.id.home_shop_by_distance_price).get(0));
        // Prices carry a thousands separator and a won suffix, and the third shop's row hides its
        // price view instead.
        assertEquals(View.GONE, byDistance.getChildAt(2).findViewById(R.id.home_shop_by_distance_price).getVisibility());
    }

    @Test
    public void localSearchGoesFromRegionToDistrictToShops() {
        MainActivity main = startMain();
        bottom(main, Constant.BOTTOM_MENU_3);
        LinearLayout regions = view(main, R.id.local_search_list);
        assertEquals("[서울, 경기, 충남, 강원, 제주]", texts(regions, R.id.board_content).toString());
        // Each tap narrows the search: a region fills the district list, and a district fills the
        // result list with its shops.
        regions.getChildAt(0).findViewById(R.id.board_content).performClick();
        settle();
        LinearLayout districts = view(main, R.id.local_search_second_list);
        assertEquals("[강남구, 서초구, 송파구, 용산구]", texts(districts, R.id.board_content).toString());
        districts.getChildAt(0).findViewById(R.id.board_content).performClick();
        settle();
        assertEquals("[타이힐링 강남역점]", texts(view(main, R.id.local_search_result_list), R.id.home_shop_by_distance_name).toString());

        // Tapping the tab again shows the region list afresh before the fifth region is chosen.
        bottom(main, Constant.BOTTOM_MENU_3);
        this.<LinearLayout>view(main, R.id.local_search_list).getChildAt(4).findViewById(R.id.board_content).performClick();
        settle();
        // The fifth region has no districts, so the second list shows only the no-result row.
        assertEquals("[지역분류 데이터가 없습니다.]", texts(view(main, R.id.local_search_second_list), R.id.no_result_text).toString());
    }

    @Test
    public void eventBannerWithALinkOpensItInTheWebView() {
        MainActivity main = startMain();
        ViewPager events = view(main, R.id.nearby_me_event);
        // Banner pages are added after their data arrives, so the test waits for three pager
        // children before clicking the first.
        waitFor(() -> events.getChildCount() == 3);
        events.getChildAt(0).findViewById(R.id.image_view_page_image).performClick();
        settle();
        assertEquals(R.layout.webview, (int) main.getResStack().peek());
        // A banner with a link switches to the webview screen and loads that link there.
        assertEquals("https://www.sample-site.example/link/event1.html", shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
