/*
 * Runs the app's single-window screen flow. onCreate inflates a base frame and checks the location
 * and phone-call permissions. Once all are granted, nextProcess either opens a shop detail from a
 * deep-link URI or builds the home screen and offers GPS settings. Screens are tracked as layout
 * resource ids on resStack, and onBackPressed pops it to rebuild the previous screen by
 * constructing that layout's Method class, or else counts presses toward quitting. The current
 * shop index and JSON live on the shared SuperApplication, and two AsyncTasks show a spinner while
 * waiting on a GPS search flag or a fixed delay.
 */
package kr.co.garmenia.garmenia_v01;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kakao.vectormap.KakaoMap;
import com.kakao.vectormap.KakaoMapReadyCallback;
import com.kakao.vectormap.LatLng;
import com.kakao.vectormap.MapLifeCycleCallback;
import com.kakao.vectormap.MapView;
import com.kakao.vectormap.camera.CameraUpdateFactory;

import java.lang.ref.WeakReference;
import java.util.EmptyStackException;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.garmenia.garmenia_v01.constant.Constant;
import kr.co.garmenia.garmenia_v01.controller.ParentActivity;
import kr.co.garmenia.garmenia_v01.functions.CustomMethod;
import kr.co.garmenia.garmenia_v01.functions.CustomStaticMethod;
import kr.co.garmenia.garmenia_v01.functions.JsonControl;
import kr.co.garmenia.garmenia_v01.functions.UpdateChecker;
import kr.co.garmenia.garmenia_v01.method.HomeMethod;
import kr.co.garmenia.garmenia_v01.method.LikeListMethod;
import kr.co.garmenia.garmenia_v01.method.LocalSearchMethod;
import kr.co.garmenia.garmenia_v01.method.LocalSearchResultMethod;
import kr.co.garmenia.garmenia_v01.method.LocalSearchSecondMethod;
import kr.co.garmenia.garmenia_v01.method.NearbyMeMethod;
import kr.co.garmenia.garmenia_v01.method.NoticeMethod;
import kr.co.garmenia.garmenia_v01.method.SearchListMethod;
import kr.co.garmenia.garmenia_v01.method.SettingMethod;
import kr.co.garmenia.garmenia_v01.method.TextViewMethod;

import org.json.JSONObject;

public class MainActivity extends ParentActivity {

    /**
     * Counted back presses needed to finish: with 3, the second counted press shows a warning
     * toast and the third calls finish.
     */
    public static final int QUIT_COUNT_LIMIT = 3;
    /**
     * Each counted press schedules a reset of quitCount this many milliseconds later, so the
     * earliest pending reset wins. Presses at 0 s, 4 s and 6 s only reach a count of 1 on the
     * third, because the reset from 0 s fires at 5 s.
     */
    public static final int QUIT_COUNT_RECOVERY_TIME = 5000;

    // public variables
    public static MainActivity instance;
    /**
     * True from onCreate until nextProcess first reaches its home path, and it limits the GPS
     * prompt to that first time; the deep-link path returns without clearing it.
     */
    public boolean start;

    int quitCount = 0;
    /**
     * Stays -1 until setLoginIdx stores a value.
     */
    int loginIdx = -1;
    CustomMethod cm;
    JsonControl jc;
    View currentView = null;
    View baseView = null;
    /**
     * Layout resource ids of the screens shown, with the current screen on top; back navigation
     * and both AsyncTasks peek or pop it.
     */
    Stack<Integer> resStack;
    public SuperApplication superApp;
    /**
     * Zero means not measured yet; getWidthMax and getHeightMax fill these lazily from the decor
     * view.
     */
    int widthMax = 0;
    int heightMax = 0;
    /**
     * Cached by getMyLocation; null means ask cm again.
     */
    Location myLocation = null;

    // map methods
    LatLng latLng;
    /**
     * Runs when the map view started in onActivityResult is ready. It centres the camera on
     * latLng, stores those coordinates in cm and sets the title from the geocoded address, so
     * latLng must hold the address position by then.
     */
    private KakaoMapReadyCallback readyCallback = new KakaoMapReadyCallback() {
        @Override
        public void onMapReady(KakaoMap kakaoMap) {
            // 인증 후 API 가 정상적으로 실행될 때 호출됨
            kakaoMap.moveCamera(CameraUpdateFactory.newCenterPosition(latLng));
            cm.setMapLatitude(latLng.latitude);
            cm.setMapLongitude(latLng.longitude);
            String locationString = cm.getGeocode(latLng.latitude, latLng.longitude);
            // getGeocode gives each line a leading space: substring(5) drops " 대한민국" where the
            // name leads the address, and nothing is cut anywhere else.
            if (locationString != null && locationString.startsWith(" 대한민국")) {
                locationString = locationString.substring(5);
            }
            cm.setTitleName(locationString);
        }
    };
    /**
     * Passed with readyCallback to mapView.start; the destroy and error hooks do nothing, and
     * resume and pause keep the default behaviour.
     */
    private MapLifeCycleCallback lifeCycleCallback = new MapLifeCycleCallback() {
        @Override
        public void onMapDestroy() {
            // 지도 API 가 정상적으로 종료될 때 호출됨
        }

        @Override
        public void onMapError(Exception e) {
            // 인증 실패 및 지도 사용 중 에러가 발생할 때 호출됨
        }

        @Override
        public void onMapResumed() {
            super.onMapResumed();
        }

        @Override
        public void onMapPaused() {
            super.onMapPaused();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        start = true;
        // cm must exist before the permission checks below, which call it.
        setCm(new CustomMethod(this));
        setJc(new JsonControl());
        setResStack(new Stack<Integer>());
        // The application object holds shop state that getters and setters here share with other
        // screens.
        superApp = (SuperApplication) getApplicationContext();
        setBaseView(baseView = View.inflate(this, R.layout.base, null));
        setContentView(getBaseView());

        // if user device OS version is higher than 23 - start
        String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        // All three permissions must be granted, and && stops checking at the first one that is
        // missing.
        boolean isGranted = cm.api23permissionCheck(permission);
        permission = Manifest.permission.ACCESS_COARSE_LOCATION;
        isGranted = isGranted && cm.api23permissionCheck(permission);
        permission = Manifest.permission.CALL_PHONE;
        isGranted = isGranted && cm.api23permissionCheck(permission);
        // With every permission held, startup continues here and return skips the request.
        // Otherwise api23permissionProcess asks for them, and onRequestPermissionsResult resumes
        // startup.
        if (isGranted) {
            nextProcess();
            UpdateChecker.checkForUpdate(this);
            return;
        }
        cm.api23permissionProcess();
        // if user device OS version is higher than 23 - end

    }

    /**
     * Adds the layout as another child of the base frame and does not remove earlier children.
     */
    public void setLayoutView(View layout) {
        FrameLayout baseView = (FrameLayout) findViewById(R.id.base_view);
        baseView.addView(layout);
    }

    /**
     * Runs ProgressTask, which may show a spinner until the GPS search flag clears or about five
     * seconds pass.
     */
    public void progressStart() {
        ProgressTask progressTask = new ProgressTask();
        WeakReference<ProgressTask> weakPT = new WeakReference<>(progressTask);
        weakPT.get().execute();
    }

    /**
     * Runs NewMethodTask, which clears superApp.newMethodOpening after a half-second delay.
     */
    public void newMethodStart() {
        NewMethodTask newMethodTask = new NewMethodTask();
        WeakReference<NewMethodTask> weakPT = new WeakReference<>(newMethodTask);
        weakPT.get().execute();
    }

    public int getLoginIdx() {
        return loginIdx;
    }

    public void setLoginIdx(int loginIdx) {
        this.loginIdx = loginIdx;
    }

    public Stack<Integer> getResStack() {
        return resStack;
    }

    public void setResStack(Stack<Integer> resStack) {
        this.resStack = resStack;
    }

    /**
     * Shop index and JSON are stored on the application object, so they outlive this activity
     * instance.
     */
    public int getCurrentShopIdx() {
        return superApp.currentShopIdx;
    }

    public void setCurrentShopIdx(int shopIdx) {
        superApp.currentShopIdx = shopIdx;
    }

    public JSONObject getCurrentShopJsonObject() {
        return superApp.currentShopJsonObject;
    }

    public void setCurrentShopJsonObject(JSONObject shopObj) {
        superApp.currentShopJsonObject = shopObj;
    }

    public View getCurrentView() {
        return currentView;
    }

    public void setCurrentView(View currentView) {
        this.currentView = currentView;
    }

    public View getBaseView() {
        return baseView;
    }

    public void setBaseView(View baseView) {
        this.baseView = baseView;
    }

    public CustomMethod getCm() {
        return cm;
    }

    public void setCm(CustomMethod cm) {
        this.cm = cm;
    }

    public JsonControl getJc() {
        return jc;
    }

    public void setJc(JsonControl jc) {
        this.jc = jc;
    }

    public int getQuitCount() {
        return quitCount;
    }

    public void setQuitCount(int quitCount) {
        this.quitCount = quitCount;
    }

    public int getWidthMax() {
        // Measured on the first call. If the decor view has no size yet this returns 0, and the
        // next call measures again.
        if (widthMax == 0) widthMax = getWindow().getDecorView().getWidth();
        return widthMax;
    }

    public void setWidthMax(int widthMax) {
        this.widthMax = widthMax;
    }

    public int getHeightMax() {
        if (heightMax == 0) heightMax = getWindow().getDecorView().getHeight();
        return heightMax;
    }

    public void setHeightMax(int heightMax) {
        this.heightMax = heightMax;
    }

    public Location getMyLocation() {
        // A null result from cm is not cached, so the next call asks again.
        if (myLocation == null) {
            myLocation = cm.getMyLocation();
        }
        return myLocation;
    }

    public void setMyLocation(Location myLocation) {
        this.myLocation = myLocation;
    }

    @Override
    public void onBackPressed() {

        // An empty stack makes pop throw, and the catch falls through to quit counting. So does a
        // previous layout with no case in the switch, since only the listed cases return. Either
        // way what was popped goes back, so the stack still matches the screens.
        Integer popResId = null;
        try {
            // The popped top is the current screen. If isNotMenuInBottomButton is false for it, it
            // goes straight back and the press is counted toward quitting.
            popResId = getResStack().pop();
            if (!CustomStaticMethod.isNotMenuInBottomButton(popResId)) {
                getResStack().push(popResId);
            }
            else {
                // Otherwise the screen below is popped and rebuilt. For example, [home, setting]
                // pops setting and then home, and constructs HomeMethod.
                int resId = getResStack().pop();
                switch (resId) {
                    case R.layout.home:
                        new WeakReference<HomeMethod>(new HomeMethod(this));
                        return;
                    case R.layout.like_shop_list:
                        new WeakReference<LikeListMethod>(new LikeListMethod(this));
                        return;
                    case R.layout.local_search:
                        new WeakReference<LocalSearchMethod>(new LocalSearchMethod(this));
                        return;
                    case R.layout.local_search_result:
                        new WeakReference<LocalSearchResultMethod>(new LocalSearchResultMethod(this));
                        return;
                    case R.layout.local_search_second:
                        new WeakReference<LocalSearchSecondMethod>(new LocalSearchSecondMethod(this));
                        return;
                    case R.layout.nearby_me:
                        new WeakReference<NearbyMeMethod>(new NearbyMeMethod(this));
                        return;
                    case R.layout.notice:
                    // A shop detail below the current screen is rebuilt through NoticeMethod, the
                    // same as notice.
                    case R.layout.shop_detail:
                        new WeakReference<NoticeMethod>(new NoticeMethod(this)); // 3. 공지사항
                        return;
                    case R.layout.setting:
                        new WeakReference<SettingMethod>(new SettingMethod(this));
                        return;
                    case R.layout.text_view:
                        new WeakReference<TextViewMethod>(new TextViewMethod(this));
                        return;
                }
                getResStack().push(resId);
                getResStack().push(popResId);
            }
        }
        catch (EmptyStackException ex) {
            if (popResId != null) getResStack().push(popResId);
        }
        catch (Exception ex) { /* pass to exit process */ }

        // Each press reaching here counts and schedules its own reset, so a fourth press is only
        // possible after finish has been called.
        quitCount++;
        if (quitCount == QUIT_COUNT_LIMIT - 1) {
            cm.toast("한번 더 뒤로가기 버튼을 누르시면 종료됩니다.");
        }
        else if (quitCount == QUIT_COUNT_LIMIT) {
            finish();
        }
        TimerTask recoveryTask = new TimerTask() {
            @Override
            public void run() {
                quitCount = 0;
            }
        };
        Timer timer = new Timer();
        timer.schedule(recoveryTask, QUIT_COUNT_RECOVERY_TIME);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any single denied permission shows a toast and returns, so startup does not run until a
        // later request is fully granted.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                cm.customToast("앱 권한을 승인하지 않을 경우 앱 사용이 불가능합니다.");
                return;
            }
        }
        // The register request resumes the startup that onCreate skipped. The phone-state request
        // resumes submitting the write form from its title, content and point views.
        if (requestCode == Constant.REQUEST_CODE_PERMISSION_REGISTER) {
            nextProcess();
            UpdateChecker.checkForUpdate(this);
        }
        else if (requestCode == Constant.PERMISSION_REQUEST_PHONE_STATE_REGISTER) {
            cm.submitAction((EditText)findViewById(R.id.write_title)
                    , (EditText)findViewById(R.id.write_content)
                    , (TextView)findViewById(R.id.write_point));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("ws", "___requestCode:" + requestCode);
        Log.d("ws", "___resultCode:" + resultCode);

        //액티비티 호출후 승인을 했을때만 장소 정보를 가져오도록 한다.
        if (requestCode == Constant.REQUEST_CODE_ADDRESS && resultCode == Activity.RESULT_OK) {
            // get 3. 주소
            MapView mapView = (MapView) findViewById(R.id.map_view);
            if (mapView != null) {
                mapView.start(lifeCycleCallback, readyCallback);
                String address = data.getStringExtra("address");
                // get 1. 위치정보
                Location curLocation = cm.getLocationFromGeocoder(address);
                if (curLocation != null) {
                    latLng = LatLng.from(curLocation.getLatitude(), curLocation.getLongitude());
                }
            }
        }
        // A name result opens the search list for that name.
        if (requestCode == Constant.REQUEST_CODE_NAME && resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("name");
            WeakReference<SearchListMethod> searchMethod = new WeakReference<>(new SearchListMethod(this, name));
            Log.d("ws", "___REQUEST_CODE_NAME:" + name);
        }

        // Only a canceled result for the GPS request is handled here; askGPSUse runs if
        // getMyCurrentLocation then returns true.
        if (requestCode == Constant.REQUEST_CODE_GPS && resultCode == Activity.RESULT_CANCELED) {
            Log.d("ws", "___REQUEST_CODE_GPS:");
            if (cm.getMyCurrentLocation()) {
                cm.askGPSUse();
            }
        }
        // super is called after all three checks, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads the shop, event and region lists, then: a deep link with resLayout and shop_idx opens
     * that shop's detail directly. Any other launch builds home.
     */
    public void nextProcess() {
        // Must come before the deep-link lookup, which scans superApp.shopList.
        cm.initSetting();
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            String resLayout = uri.getQueryParameter("resLayout");
            String shop_idx = uri.getQueryParameter("shop_idx");
            // resLayout must equal the shop_detail resource id written in decimal, and shop_idx
            // must be present. For example, shop_idx=42 sets currentShopIdx to 42 and selects the
            // list entry whose idx is 42.
            if (resLayout != null && resLayout.equals(Integer.toString(R.layout.shop_detail)) && shop_idx != null) {
                try {
                    int idx = Integer.parseInt(shop_idx);
                    superApp.currentShopIdx = idx;
                    if (superApp.shopList != null) {
                        // The scan does not stop at a match, so the last match wins. If nothing
                        // matches, currentShopJsonObject keeps whatever it held before.
                        for (int i = 0; i < superApp.shopList.length; i++) {
                            int curIdx = getJc().getIntFromJsonObject(superApp.shopList[i], "idx");
                            if (curIdx == idx) {
                                superApp.currentShopJsonObject = superApp.shopList[i];
                            }
                        }
                    }
                    // Home is pushed under the detail screen so that back navigation has a screen
                    // to rebuild.
                    if (getResStack().size() == 0) {
                        getResStack().push(R.layout.home);
                    }
                    cm.goToShopDetailView(superApp.currentShopJsonObject, jc.getStringFromJsonObject(superApp.currentShopJsonObject, "home_photo"));
                } catch (Exception e) {
                    Toast.makeText(MainActivity.this, "업체 상세페이지를 조회하는 도중 에러가 발생하였습니다.", Toast.LENGTH_SHORT).show();
                }
                // Returning here skips home and the GPS prompt, and start stays true.
                return;
            }
        }

        // Home is built on every call that reaches this point; the GPS check below runs only the
        // first time.
        new WeakReference<HomeMethod>(new HomeMethod(MainActivity.this, true));
        if (start) {
            start = false;
            // check gps before start searching
            boolean isGPSEnabled = cm.getMyCurrentLocation();
            if (!isGPSEnabled) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("알림").setMessage("GPS 기능을 사용할 수 없습니다.\n주변업체 검색을 하시려면 GPS 기능을 켜주세요.")
                        .setPositiveButton("네", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent gpsSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // Using REQUEST_CODE_GPS sends the return from settings to the GPS
                                // branch of onActivityResult.
                                startActivityForResult(gpsSettingIntent, Constant.REQUEST_CODE_GPS);
                                cm.afterDialog();
                            }
                        })
                        .setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                cm.afterDialog();
                            }
                        })
                        .show();
            }
        }
    }

    private class ProgressTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog asyncDialog = null;

        @Override
        protected void onPreExecute() {
            // The spinner appears only when the current screen on top of resStack counts as a
            // loading menu.
            if (CustomStaticMethod.isLoadingMenu(getResStack().peek())) {
                asyncDialog = new ProgressDialog(MainActivity.this);
                asyncDialog.setCancelable(false);
                asyncDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                asyncDialog.setMessage("GPS 기반 데이터를 조회중입니다..");
                asyncDialog.show();
            }
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Polls every 500 ms at most 10 times, so it waits about 5 s at most for
            // locationGPSSearching to clear. An interrupt stops the wait early.
            for (int i = 0; i < 10; i++) {
                try {
                    if (superApp.locationGPSSearching) {
                        Thread.sleep(500);
                        continue;
                    }
                    break;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The flag is cleared even when the wait ran out.
            superApp.locationGPSSearching = false;
            if (asyncDialog != null) {
                asyncDialog.dismiss();
                asyncDialog = null;
            }
            // If home is showing but its nearby premium list is still empty, setting is pushed and
            // HomeMethod is constructed again.
            if (getResStack().peek() == R.layout.home) {
                LinearLayout nearbyMeList = (LinearLayout) findViewById(R.id.nearby_me_premium_shops_list);
                if (nearbyMeList.getChildCount() == 0) {
                    getResStack().push(R.layout.setting);
                    new WeakReference<HomeMethod>(new HomeMethod(MainActivity.this));
                }
            }
            super.onPostExecute(result);
        }
    }

    private class NewMethodTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog asyncDialog = null;

        @Override
        protected void onPreExecute() {
            if (CustomStaticMethod.isLoadingMenu(getResStack().peek())) {
                asyncDialog = new ProgressDialog(MainActivity.this);
                asyncDialog.setCancelable(false);
                asyncDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                asyncDialog.setMessage("로딩중입니다..");
                asyncDialog.show();
            }
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // A fixed half-second delay; an interrupt only cuts it short.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Cleared only after the delay, whether or not a spinner was shown.
            superApp.newMethodOpening = false;
            if (asyncDialog != null) {
                asyncDialog.dismiss();
                asyncDialog = null;
            }
            super.onPostExecute(result);
        }
    }
}
