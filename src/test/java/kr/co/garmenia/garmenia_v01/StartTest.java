/*
 * Robolectric tests of what happens when the app starts and when it is entered another way. They
 * cover MainActivity building home from StubServer data, the dialogs and popups it raises for GPS,
 * version and permission, and deep links into a shop. They also cover the first-run popup and the
 * HTTP helper of the registration service. Each test builds its activity or service through
 * Robolectric. It then reads results from views, the shadow queue of started intents, toasts,
 * shared preferences and MainActivity's layout stack.
 */
package kr.co.garmenia.garmenia_v01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

import kr.co.garmenia.garmenia_v01.constant.Constant;

/**
 * Start, the deep link, the popup and the registration service.
 */
public class StartTest extends AppTest {

    @Test
    public void startShowsHomeFromServerData() {
        MainActivity main = startMain();
        settle();
        // The address title starts with a space, and the assertion keeps it.
        assertEquals(" 서울특별시 강남구 역삼동", text(main, R.id.shop_detail_name));
        // Four premium shops, each a card and a spacer, the nearest first.
        LinearLayout premium = view(main, R.id.nearby_me_premium_shops_list);
        assertEquals(8, premium.getChildCount());
        // shopList is ordered nearest first, so index 0 is the shop shown on the first card.
        assertEquals("타이힐링 강남역점", main.superApp.shopList[0].optString("name"));
        ViewPager events = view(main, R.id.nearby_me_event);
        assertEquals(3, events.getAdapter().getCount());
        assertEquals(5, main.superApp.regionList.length);
        // getResStack holds the layouts shown, and home on top means no other screen was pushed.
        assertEquals(R.layout.home, (int) main.getResStack().peek());
    }

    @Test
    public void gpsOffShowsTheGpsDialog() {
        LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        // The GPS provider is turned off before start. The dialog message is checked only by its
        // opening words.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        startMain();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("GPS 기능을 사용할 수 없습니다."));
    }

    @Test
    public void newerServerVersionOffersTheUpdate() {
        // A server version of 9.9 is newer than the app's, so start-up opens the update popup.
        // This happens asynchronously, so the test waits with peek before taking the intent.
        StubServer.setText("version_info", "9.9");
        MainActivity main = startMain();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent popup = shadowOf(main).getNextStartedActivity();
        assertEquals(PopupCheckVersionActivity.class.getName(), popup.getComponent().getClassName());

        PopupCheckVersionActivity activity = Robolectric.buildActivity(PopupCheckVersionActivity.class, popup).setup().get();
        // Yes opens the app's Play Store page.
        activity.findViewById(R.id.popup_yes).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=kr.co.garmenia.garmenia_v01"), store.getData());

        SecurityManager before = System.getSecurityManager();
        // If the No handler calls System.exit, checkExit throws instead of ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission check, so installing this manager and later restoring
            // the old one go through.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.findViewById(R.id.popup_no).performClick();
        } finally {
            // Restores the previous manager even if the click throws, so later tests run without
            // it.
            System.setSecurityManager(before);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sameServerVersionStartsNoPopup() {
        MainActivity main = startMain();
        // With the server version equal to the app's, nothing has been started once work settles.
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void deniedPermissionOnlyShowsTheToast() {
        shadowOf(app).denyPermissions(android.Manifest.permission.CALL_PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The permission result is delivered by hand, as a denial of the registration request.
        // MainActivity then only toasts, leaving base_view and the layout stack empty.
        main.onRequestPermissionsResult(Constant.REQUEST_CODE_PERMISSION_REGISTER, new String[]{android.Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("앱 권한을 승인하지 않을 경우 앱 사용이 불가능합니다.", lastToast());
        assertEquals(0, this.<FrameLayout>view(main, R.id.base_view).getChildCount());
        assertTrue(main.getResStack().isEmpty());
    }

    @Test
    public void deepLinkOpensThatShop() {
        Intent link = new Intent(app, MainActivity.class)
                .setData(Uri.parse("garmenia://open?resLayout=" + R.layout.shop_detail + "&shop_idx=13"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Main opens ShopDetailActivity for shop 13, while home stays on top of its layout stack.
        assertEquals("로터스 타이마사지 잠실점", main.getCurrentShopJsonObject().optString("name"));
        assertEquals(R.layout.home, (int) main.getResStack().peek());

        // Back from the detail returns to home, and the test waits until the premium list is
        // filled again.
        Robolectric.buildActivity(ShopDetailActivity.class, detail).setup().get().onBackPressed();
        waitFor(() -> this.<LinearLayout>view(main, R.id.nearby_me_premium_shops_list) != null
                && this.<LinearLayout>view(main, R.id.nearby_me_premium_shops_list).getChildCount() > 0);
        assertEquals(R.layout.home, (int) main.getResStack().peek());
    }

    @Test
    public void deepLinkWithBadShopIdxShowsTheError() {
        Intent link = new Intent(app, MainActivity.class)
                .setData(Uri.parse("garmenia://open?resLayout=" + R.layout.shop_detail + "&shop_idx=abc"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertEquals("업체 상세페이지를 조회하는 도중 에러가 발생하였습니다.", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void popupCloseStoresIsInit() {
        PopupActivity popup = Robolectric.buildActivity(PopupActivity.class).setup().get();
        popup.findViewById(R.id.popup_close).performClick();
        assertTrue(popup.isFinishing());
        // Closing the first-run popup stores isInit = 1 in the PREF_NAME preferences.
        assertEquals(1, app.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE).getInt("isInit", 0));
    }

    @Test
    public void registrationServiceFetchesThroughHttpConnectionTask() throws Exception {
        // getServiceInfo throws NameNotFoundException unless the service is declared in the
        // manifest, so this line checks that declaration.
        app.getPackageManager().getServiceInfo(new ComponentName(app, RegistrationIntentService.class), 0);
        RegistrationIntentService service = Robolectric.buildService(RegistrationIntentService.class).create().get();
        // Parameter names and values go in matching arrays. This endpoint answers with two reviews
        // as a JSON array.
        String reviews = service.getDataFromUrl("https://www.app-server.example/php/api/thaiinfo_writing_after_use_noblocked.php",
                new String[]{"user_idx", "kakaoId"}, new String[]{"13", "1"});
        assertEquals(2, new org.json.JSONArray(reviews).length());
        // An unknown endpoint gives the connection-failure message instead of throwing.
        assertEquals("연결실패: 인터넷 연결상태를 확인해주세요",
                service.getDataFromUrl("https://www.app-server.example/php/api/thaiinfo_missing.php", null, null));
        // createMD5 returns lowercase hex, and this is the standard MD5 test vector for abc.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", service.createMD5("abc"));
    }
}
