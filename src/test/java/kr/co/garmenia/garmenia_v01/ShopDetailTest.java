/*
 * Robolectric tests that drive the shop detail screen against StubServer. Each test starts
 * MainActivity and opens a shop, either by tapping the first premium card or through openDetail.
 * It then clicks views and checks what the activity shows, which intents it starts, what reaches
 * the clipboard and which rows StubServer records. Started intents are taken from the shadow queue
 * with getNextStartedActivity, so each check consumes its intent, and a later assertNull shows
 * that nothing else was started. Installed apps are simulated with install.
 */
package kr.co.garmenia.garmenia_v01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.kakao.vectormap.KakaoMap;
import com.kakao.vectormap.MapView;

import kr.co.garmenia.garmenia_v01.functions.CustomStaticMethod;
import kr.co.garmenia.garmenia_v01.method.LikeListMethod;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/**
 * The shop detail, its location tab, like, call and share.
 */
public class ShopDetailTest extends AppTest {

    /**
     * Gives the resource id the view's drawable was created from, through its Robolectric shadow,
     * so a test can tell which icon an ImageView shows.
     */
    private int imageRes(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /**
     * Registers a minimal package with the shadow package manager. After this, getPackageInfo on
     * that name succeeds, and that call is the check isKakaoNaviInstalled and
     * isKakaoTalkSharingAvailable make.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Reads the text of the first item of the primary clip. When nothing has been copied,
     * getPrimaryClip gives null and this throws, so it is called only after a copy click.
     */
    private String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void tappedShopShowsItsDetailWithTabsInStep() {
        MainActivity main = startMain();
        LinearLayout premium = view(main, R.id.nearby_me_premium_shops_list);
        // The first child is the nearest shop's card, since StartTest shows cards alternating with
        // spacers, nearest first; with the seed data that is shop 11.
        premium.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Robolectric does not launch started activities, so the detail screen is built by hand
        // from the queued intent.
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        // The name and the three menu pages are filled in only after the server data arrives, so
        // the test polls instead of asserting at once.
        waitFor(() -> "타이힐링 강남역점".equals(text(detail, R.id.shop_detail_name)));
        waitFor(() -> this.<ViewPager>view(detail, R.id.shop_detail_menu_pager).getChildCount() == 3);
        // A shop not yet liked starts with the gray heart.
        assertEquals(R.drawable.heart_gray, imageRes(view(detail, R.id.shop_detail_heart)));

        // The location tab puts the content pager on page 1 and the bar pager on item 2, so bar
        // items run one ahead of content pages.
        detail.findViewById(R.id.shop_detail_location_notice).performClick();
        idle();
        assertEquals(1, this.<ViewPager>view(detail, R.id.shop_detail_menu_pager).getCurrentItem());
        assertEquals(2, this.<ViewPager>view(detail, R.id.shop_detail_menu_bar_pager).getCurrentItem());
        // Colours are read from resources, so the checks follow whatever values black and gray
        // hold.
        int black = app.getResources().getColor(R.color.black);
        int gray = app.getResources().getColor(R.color.gray);
        assertEquals(black, this.<TextView>view(detail, R.id.shop_detail_location_notice).getCurrentTextColor());
        assertEquals(gray, this.<TextView>view(detail, R.id.shop_detail_info_detail).getCurrentTextColor());
        // Swiped past either end, the bar wraps to the same tab within 1 to 3.
        ViewPager bar = view(detail, R.id.shop_detail_menu_bar_pager);
        // With tabs at items 1 to 3, item 0 lands on 3 (0 + 3) and item 5 lands on 2 (5 - 3).
        bar.setCurrentItem(0);
        assertEquals(3, bar.getCurrentItem());
        bar.setCurrentItem(5);
        assertEquals(2, bar.getCurrentItem());

        // Info tab: 26 points from 3 people average 8: four full stars and a blank one.
        assertEquals("8.0점", text(detail, R.id.shop_detail_info_detail_point_text));
        assertEquals("3명", text(detail, R.id.shop_detail_info_detail_point_people_text));
        assertEquals(R.drawable.icon_star, imageRes(view(detail, R.id.shop_detail_writing_after_use_inflate_star4)));
        assertEquals(R.drawable.icon_star_blank, imageRes(view(detail, R.id.shop_detail_writing_after_use_inflate_star5)));
        // The tag icons follow the shop's flags: parking shows tag1_on and sleeping shows tag_off.
        assertEquals(R.drawable.tag1_on, imageRes(view(detail, R.id.shop_detail_info_detail_parking_possible_icon)));
        assertEquals(R.drawable.tag_off, imageRes(view(detail, R.id.shop_detail_info_detail_sleep_possible_icon)));
        // Tapping the address copies it to the clipboard.
        detail.findViewById(R.id.shop_detail_info_detail_address).performClick();
        assertEquals("서울특별시 강남구 테헤란로 107 3층", clipboard());
        // Shop 11 has no event of its own; its view was logged.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The view is logged asynchronously, hence the wait. Exactly one row means opening the
        // page logged once.
        waitFor(() -> StubServer.rows("views").size() == 1);
    }

    @Test
    public void shopEventShowsUntilHiddenForToday() throws Exception {
        MainActivity main = startMain();
        // Shop 13 has an event, so opening it makes main start ShopEventActivity.
        openDetail(main, 13);
        Intent event = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopEventActivity.class.getName(), event.getComponent().getClassName());
        ShopEventActivity eventActivity = Robolectric.buildActivity(ShopEventActivity.class, event).setup().get();
        // Hiding the event for today finishes the event screen and must be remembered, so
        // reopening shop 13 starts nothing.
        eventActivity.findViewById(R.id.shop_event_today_close).performClick();
        assertEquals(true, eventActivity.isFinishing());

        openDetail(main, 13);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void locationTabCentresTheMapAndNavigates() throws Exception {
        MainActivity main = startMain();
        ShopDetailActivity detail = openDetail(main, 13);
        // The camera is centred on shop 13's latitude, and one label marks the shop.
        KakaoMap map = this.<MapView>view(detail, R.id.shop_detail_location_notice_map).getKakaoMap();
        assertEquals(37.5110, map.getCameraPosition().getPosition().latitude, 1e-9);
        assertEquals(1, map.getLabelManager().getLayer().getLabels().size());

        // With no navigation app installed, the link falls back to the web launch page.
        detail.findViewById(R.id.shop_detail_location_notice_navi_link).performClick();
        assertEquals("https://kakaonavi.kakao.com/launch/index.do", shadowOf(detail).getNextStartedActivity().getDataString());
        // Once the package exists, the text link targets it, with the latitude as y. 37.5110
        // arrives as "37.511" because the trailing zero is lost when the number becomes text.
        install("com.locnall.KimGiSa");
        detail.findViewById(R.id.shop_detail_location_notice_navi_link_text).performClick();
        Intent navi = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.locnall.KimGiSa", navi.getPackage());
        assertEquals("37.511", navi.getData().getQueryParameter("y"));

        detail.findViewById(R.id.shop_detail_location_notice_copy_address).performClick();
        assertEquals(shop(main, 13).getString("address"), clipboard());
    }

    @Test
    public void heartTogglesTheLikeListAndTheLikesScreenShowsIt() throws Exception {
        MainActivity main = startMain();
        ShopDetailActivity detail = openDetail(main, 13);
        ImageView heart = view(detail, R.id.shop_detail_heart);
        // A like stores a count under like_idx and the shop index under like1, swaps the heart
        // icon and sends a row with like set to Y.
        heart.performClick();
        assertEquals(1, CustomStaticMethod.getIntData(main, "like_idx"));
        assertEquals(13, CustomStaticMethod.getIntData(main, "like1"));
        assertEquals(R.drawable.icon_heart_full, imageRes(heart));
        assertEquals("Y", StubServer.rows("likes").get(0).get("like"));

        // LikeListMethod fills main's likes screen asynchronously, so the test waits for the
        // list's children.
        new LikeListMethod(main);
        waitFor(() -> this.<LinearLayout>view(main, R.id.like_shop_list_layout).getChildCount() > 0);
        assertEquals("[로터스 타이마사지 잠실점]", texts(view(main, R.id.like_shop_list_layout), R.id.home_shop_by_distance_name).toString());
        // The likes screen uses shop_detail_name as its title view.
        assertEquals("좋아요 매장 목록", text(main, R.id.shop_detail_name));

        // A second tap undoes the like: like_idx drops to 0 and the heart turns gray. The server
        // gets a second row with N, so every toggle is kept as a new row.
        heart.performClick();
        assertEquals(0, CustomStaticMethod.getIntData(main, "like_idx"));
        assertEquals(R.drawable.heart_gray, imageRes(heart));
        assertEquals("N", StubServer.rows("likes").get(1).get("like"));
    }

    @Test
    public void callConfirmsThenDialsAndLogs() throws Exception {
        MainActivity main = startMain();
        ShopDetailActivity detail = openDetail(main, 11);
        // Calling first shows a confirmation, and only its positive button dials.
        detail.findViewById(R.id.shop_detail_call_text).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the work queued by the click run before the started intent is read.
        idle();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number comes from shop 11's data, and the call is logged with shop_idx as text.
        assertEquals("tel://02-555-0111", call.getDataString());
        assertEquals("11", StubServer.rows("calls").get(0).get("shop_idx"));
    }

    @Test
    public void callWithoutPermissionOnlyToasts() throws Exception {
        MainActivity main = startMain();
        ShopDetailActivity detail = openDetail(main, 11);
        // Permission is denied after the detail has opened, so only the call path sees the denial.
        shadowOf(app).denyPermissions(android.Manifest.permission.CALL_PHONE);
        // The call layout is a second trigger for the same confirmation.
        detail.findViewById(R.id.shop_detail_call_layout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("전화걸기 권한이 없습니다.", lastToast());
        // No dial intent and no log row: the call is logged only when it is actually placed.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(0, StubServer.rows("calls").size());
    }

    @Test
    public void shareGoesToKakaoTalkOnlyWhenInstalled() throws Exception {
        MainActivity main = startMain();
        ShopDetailActivity detail = openDetail(main, 11);
        // Without KakaoTalk installed, the share click starts nothing.
        detail.findViewById(R.id.shop_detail_info_detail_kakao_link).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        install("com.kakao.talk");
        detail.findViewById(R.id.shop_detail_info_detail_kakao_link).performClick();
        // The share intent is started from main, not from detail, and its title joins the shop
        // name and phone number.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals("com.kakao.talk", share.getPackage());
        assertEquals("타이힐링 강남역점 (02-555-0111)", share.getStringExtra(Intent.EXTRA_TITLE));
    }
}
