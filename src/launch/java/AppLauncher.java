/*
 * Runs as a Robolectric test method. It starts StubServer and grants location and phone-call
 * permissions. It then builds MainActivity through its full lifecycle and idles the main looper
 * until the premium shop list has children. After one more settling pass it prints the title text
 * and the premium shop names, then lays the decor view out at 1080 by 1920 and saves it as a PNG
 * under target.
 */
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import kr.co.garmenia.garmenia_v01.MainActivity;
import kr.co.garmenia.garmenia_v01.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubgeocoder.GeocoderStandIn;
import stubserver.StubServer;

/**
 * The start command: the stand-in server, then MainActivity under Robolectric (the Android host
 * here) as a user with the permissions granted sees it. Prints the home screen and draws it to
 * target/home.png. Not part of the test run (README: Start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = GeocoderStandIn.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // The server is started before the activity is built, so the activity finds it up as soon
        // as it begins loading.
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout premium = activity.findViewById(R.id.nearby_me_premium_shops_list);
        // This allows up to 300 rounds of idling and a 50 ms sleep, about 15 seconds in all. The
        // view is looked up again each round because the layout holding it may not be in place
        // yet. If the list stays empty, the loop simply ends.
        for (int i = 0; i < 300 && (premium == null || premium.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            premium = activity.findViewById(R.id.nearby_me_premium_shops_list);
        }
        // Another 40 rounds, about two seconds, let work posted after the first rows appeared
        // finish before anything is read.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("Home: " + ((TextView) activity.findViewById(R.id.shop_detail_name)).getText());
        List<JSONObject> shown = activity.getCm().getPremiumList();
        // Every two children are taken as one shop. The bound on shown.size() keeps get(i) inside
        // the list.
        for (int i = 0; i < premium.getChildCount() / 2 && i < shown.size(); i++) {
            System.out.println("  premium shop: " + shown.get(i).getString("name"));
        }

        View screen = activity.getWindow().getDecorView();
        // An unmeasured view has zero size and draws nothing, so measure and layout are done by
        // hand at an exact size before draw.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        // Try-with-resources closes the file even if compress fails. PNG is lossless, so the
        // quality value 100 does not change the output.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
