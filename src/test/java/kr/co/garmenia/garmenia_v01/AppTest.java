package kr.co.garmenia.garmenia_v01;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.kakao.sdk.user.UserApiClient;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import kr.co.garmenia.garmenia_v01.functions.CustomToast;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubgeocoder.GeocoderStandIn;
import stubserver.StubServer;

/**
 * Starts the app as a user would, against the stand-in server reset to its seed data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderStandIn.class)
public abstract class AppTest {
    protected Application app;

    @Before
    public void startServer() throws Exception {
        StubServer.start();
        StubServer.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_NUMBERS);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+821012345678");
        UserApiClient.getInstance().logout();
        // The toast helper keeps the application of its first caller: give it this test's.
        Field toast = CustomToast.class.getDeclaredField("instance");
        toast.setAccessible(true);
        toast.set(null, null);
    }

    /**
     * The screens' worker threads post to the activity they were built for: let them end within
     * their own test.
     */
    @After
    public void finishWork() {
        settle();
    }

    /**
     * MainActivity up to its home screen with the premium shops shown.
     */
    protected MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> this.<LinearLayout>view(main, R.id.nearby_me_premium_shops_list).getChildCount() > 0);
        return main;
    }

    /**
     * The shop detail of shop idx, opened as a tap on its row does.
     */
    protected ShopDetailActivity openDetail(MainActivity main, int idx) throws Exception {
        JSONObject shop = shop(main, idx);
        main.getCm().goToShopDetailView(shop, shop.getString("list_photo"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        waitFor(() -> {
            ViewPager pager = detail.findViewById(R.id.shop_detail_menu_pager);
            return pager != null && pager.getChildCount() == 3;
        });
        idle();
        return detail;
    }

    protected JSONObject shop(MainActivity main, int idx) throws Exception {
        for (JSONObject shop : main.superApp.shopList) {
            if (shop.getInt("idx") == idx) return shop;
        }
        throw new AssertionError("no shop " + idx);
    }

    protected <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Texts of the TextViews with this id inside a list, in order.
     */
    protected java.util.List<String> texts(ViewGroup list, int id) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(id);
            if (row != null) texts.add(((TextView) row).getText().toString());
        }
        return texts;
    }

    /**
     * Fills the event or partnership form on screen and submits it.
     */
    protected void submitForm(MainActivity main, String name, String phone, String title, String content) {
        ((EditText) main.findViewById(R.id.write_event_name)).setText(name);
        ((EditText) main.findViewById(R.id.write_event_phone)).setText(phone);
        ((EditText) main.findViewById(R.id.write_event_title)).setText(title);
        ((EditText) main.findViewById(R.id.write_event_content)).setText(content);
        main.findViewById(R.id.write_event_submit).performClick();
    }

    protected String lastToast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper while the app's worker threads finish, until the condition holds.
     */
    protected void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Lets pending worker threads and posts run for a while.
     */
    protected void settle() {
        for (int i = 0; i < 40; i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
