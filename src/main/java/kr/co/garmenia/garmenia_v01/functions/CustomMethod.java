/*
 * Helper for one Activity that the app's screens call for server requests, location work, shop
 * list rendering, stored settings, images and sharing. Text requests go through getDataFromUrl
 * into getConnectionTaskData, which waits for an HttpConnectionTask to finish and returns its
 * body. Result helpers then read a "result" integer or a JSON object array from that body. Shop
 * data lives in SuperApplication fields such as shopList, eventList and currentShopJsonObject,
 * which other screens share; getListByArrangeFromMyLocation gives every shop a distance and sorts
 * shopList nearest first, and the list builders read from it. Coordinates and options are kept in
 * stored key-value data through CustomStaticMethod, so a position must be stored, as initSetting
 * and the location listener do, before distances mean anything.
 */
package kr.co.garmenia.garmenia_v01.functions;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kakao.sdk.share.ShareClient;
import com.kakao.sdk.share.model.SharingResult;
import com.kakao.sdk.template.model.Content;
import com.kakao.sdk.template.model.Link;
import com.kakao.sdk.template.model.LocationTemplate;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import jp.wasabeef.glide.transformations.CropTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kr.co.garmenia.garmenia_v01.AutoShopPredictActivity;
import kr.co.garmenia.garmenia_v01.MainActivity;
import kr.co.garmenia.garmenia_v01.R;
import kr.co.garmenia.garmenia_v01.ShopDetailActivity;
import kr.co.garmenia.garmenia_v01.SuperApplication;
import kr.co.garmenia.garmenia_v01.WriteActivity;
import kr.co.garmenia.garmenia_v01.adapter.EfficientPagerAdapter;
import kr.co.garmenia.garmenia_v01.constant.Constant;
import kr.co.garmenia.garmenia_v01.data.CustomRunnable;
import kr.co.garmenia.garmenia_v01.kakao.KakaoMethod;
import kr.co.garmenia.garmenia_v01.method.HomeMethod;
import kr.co.garmenia.garmenia_v01.method.LoadingMethod;
import kr.co.garmenia.garmenia_v01.view.ComplexPolygonView;
import kr.co.garmenia.garmenia_v01.view.HomeEventViewHolder;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one Activity. The only state kept here is that Activity and the loading
 * dialog; shared data lives in SuperApplication and in stored preferences, so several instances
 * see the same lists and settings.
 */
public class CustomMethod {
    /**
     * The Activity given at construction. Many methods cast it to MainActivity, so those methods
     * need that type.
     */
    Activity activ = null;
    /**
     * Set by loadingDialog; loadingDialogClose dismisses it but leaves the reference in place.
     */
    public ProgressDialog loagindDialog = null;

    public CustomMethod(Activity activity) {
        activ = activity;
    }

    /**
     * Sends a partnership inquiry form: edit1 is the name, edit2 the phone, edit3 the title and
     * edit4 the address, posted with a fixed user_idx of "0". getResultFromUrlData returns the
     * server's "result" integer, or -1 when there is no body. Only a positive value counts as
     * success and closes the screen through onBackPressed; zero and negative values keep the form
     * open and show the failure toast.
     */
    public void submitActionBusiness(EditText edit1, EditText edit2, EditText edit3, EditText edit4) {
        int result = 0;
        String userIdx = "0";
        String phone = edit2.getText().toString();
        String title = edit3.getText().toString();
        String name = edit1.getText().toString();
        String address = edit4.getText().toString();

        // Each index constant ties a value slot to its name in paramsName. getDataFromUrl pairs
        // the two arrays by position, so the two orders must change together.
        int COLUMN_USERIDX_IDX = 0;
        int COLUMN_TITLE_IDX = 1;
        int COLUMN_NAME_IDX = 2;
        int COLUMN_ADDRESS_IDX = 3;
        int COLUMN_PHONE_IDX = 4;
        final String[] paramsValue = new String[5];
        paramsValue[COLUMN_USERIDX_IDX] = userIdx;
        paramsValue[COLUMN_TITLE_IDX] = title;
        paramsValue[COLUMN_NAME_IDX] = name;
        paramsValue[COLUMN_ADDRESS_IDX] = address;
        paramsValue[COLUMN_PHONE_IDX] = phone;
        final String COLUMN_USERIDX = "user_idx";
        final String COLUMN_TITLE = "title";
        final String COLUMN_NAME = "name";
        final String COLUMN_ADDRESS = "address";
        final String COLUMN_PHONE = "phone";
        final String[] paramsName = {COLUMN_USERIDX, COLUMN_TITLE, COLUMN_NAME, COLUMN_ADDRESS, COLUMN_PHONE};
        result = getResultFromUrlData("https://www.app-backend.example/php/api/thaiinfo_writing_business_input.php", paramsName, paramsValue);
        Log.d("ws", "___result :  " + result);

        if (result > 0) {
            CustomToast.getInstance(activ).showToast("제휴 문의가 정상적으로 등록되었습니다", Toast.LENGTH_SHORT);
            activ.onBackPressed();
        } else {
            CustomToast.getInstance(activ).showToast("제휴 문의가 등록되지 않았습니다", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Same flow as submitActionBusiness, but edit4 supplies "content" and the form goes to the
     * event endpoint.
     */
    public void submitActionEvent(EditText edit1, EditText edit2, EditText edit3, EditText edit4) {
        int result = 0;
        String userIdx = "0";
        String phone = edit2.getText().toString();
        String title = edit3.getText().toString();
        String name = edit1.getText().toString();
        String content = edit4.getText().toString();

        int COLUMN_USERIDX_IDX = 0;
        int COLUMN_TITLE_IDX = 1;
        int COLUMN_NAME_IDX = 2;
        int COLUMN_CONTENT_IDX = 3;
        int COLUMN_PHONE_IDX = 4;
        final String[] paramsValue = new String[5];
        paramsValue[COLUMN_USERIDX_IDX] = userIdx;
        paramsValue[COLUMN_TITLE_IDX] = title;
        paramsValue[COLUMN_NAME_IDX] = name;
        paramsValue[COLUMN_CONTENT_IDX] = content;
        paramsValue[COLUMN_PHONE_IDX] = phone;
        final String COLUMN_USERIDX = "user_idx";
        final String COLUMN_TITLE = "title";
        final String COLUMN_NAME = "name";
        final String COLUMN_CONTENT = "content";
        final String COLUMN_PHONE = "phone";
        final String[] paramsName = {COLUMN_USERIDX, COLUMN_TITLE, COLUMN_NAME, COLUMN_CONTENT, COLUMN_PHONE};
        result = getResultFromUrlData("https://www.app-backend.example/php/api/thaiinfo_writing_event_input.php", paramsName, paramsValue);
        Log.d("ws", "___result :  " + result);

        if (result > 0) {
            CustomToast.getInstance(activ).showToast("이벤트 신청이 정상적으로 등록되었습니다", Toast.LENGTH_SHORT);
            activ.onBackPressed();
        } else {
            CustomToast.getInstance(activ).showToast("이벤트가 신청되지 않았습니다", Toast.LENGTH_SHORT);
        }
    }

    public void submitAction(EditText edit1, EditText edit2, TextView point) {

    }

    /**
     * Posts a new review for the shop held in superApp.currentShopJsonObject, reached through
     * MainActivity, so activ must be a MainActivity. A failed cast or any other exception inside
     * the try block ends in the generic failure toast. getPhoneNum returns null only from its
     * permission check, so an empty phone string still goes through to the server.
     */
    public void submitAction(WriteActivity context, EditText tire, EditText edit1, EditText edit2, TextView point) {
        String phone = getPhoneNum();
        if (phone == null) return;
        JsonControl jsonControl = new JsonControl();
        try {
            int idx = jsonControl.getIntFromJsonObject(((MainActivity) activ).superApp.currentShopJsonObject, "idx");
            // An idx of -1 is treated as no shop selected, and the method stops before anything is
            // sent.
            if (idx == -1) {
                customToast("오류 발생: 업체정보가 없습니다.");
                return;
            }
            int result = 0;
            String userId = ((MainActivity) activ).superApp.getUserProfile().getKakaoAccount().getName();
            String content = edit1.getText().toString();
            String title = tire.getText().toString();
            // The score view shows a suffix, so "4점" is sent as "4". replaceAll removes every
            // occurrence of the character, not only a trailing one.
            String pointStr = point.getText().toString().replaceAll("점", "");
            String name = edit2.getText().toString();

            int COLUMN_USERIDX_IDX = 0;
            int COLUMN_TITLE_IDX = 1;
            int COLUMN_NAME_IDX = 2;
            int COLUMN_CONTENT_IDX = 3;
            int COLUMN_POINT_IDX = 4;
            int COLUMN_PHONE_IDX = 5;
            int COLUMN_KAKAO_ID_IDX = 6;
            // Seven slots. The user_idx slot carries the shop idx taken above, and kakaoId is
            // filled further down from the logged-in profile's numeric id.
            final String[] paramsValue = new String[7];
            paramsValue[COLUMN_USERIDX_IDX] = Integer.toString(idx);
            paramsValue[COLUMN_TITLE_IDX] = title;
            paramsValue[COLUMN_NAME_IDX] = name;
            paramsValue[COLUMN_CONTENT_IDX] = content;
            paramsValue[COLUMN_POINT_IDX] = pointStr;
            paramsValue[COLUMN_PHONE_IDX] = phone;
            final String COLUMN_USERIDX = "user_idx";
            final String COLUMN_TITLE = "title";
            final String COLUMN_NAME = "name";
            final String COLUMN_CONTENT = "content";
            final String COLUMN_POINT = "point";
            final String COLUMN_PHONE = "phone";
            final String COLUMN_KAKAOID = "kakaoId";
            // This slot is set after the name constants but before paramsName is built. It must be
            // set before getResultFromUrlData reads the array, or the slot stays null.
            paramsValue[COLUMN_KAKAO_ID_IDX] = Long.toString(SuperApplication.getGlobalApplicationContext().getUserProfile().getId());
            final String[] paramsName = {COLUMN_USERIDX, COLUMN_TITLE, COLUMN_NAME, COLUMN_CONTENT, COLUMN_POINT, COLUMN_PHONE, COLUMN_KAKAOID};

            result = getResultFromUrlData("https://www.app-backend.example/php/api/thaiinfo_writing_after_use_input.php", paramsName, paramsValue);

            // Success and failure toasts after the request use the WriteActivity passed in. Errors
            // caught in the try block use customToast on activ instead.
            if (result > 0) {
                CustomToast.getInstance(context).showToast("이용후기가 정상적으로 등록되었습니다", Toast.LENGTH_SHORT);
                context.onBackPressed();
            } else {
                CustomToast.getInstance(context).showToast("이용후기가 등록되지 않았습니다", Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            customToast("오류 발생: 등록에 실패 했습니다.");
        }
    }

    /**
     * Edits an existing review. It works like submitAction but also sends the review's own idx
     * argument as "idx" and posts to the update endpoint. There is no try block here, so a failed
     * MainActivity cast or a null profile throws to the caller.
     */
    public void updateAction(WriteActivity context, final EditText tire, final EditText edit1, final EditText edit2, TextView point, String idx) {
        String phone = getPhoneNum();
        if (phone == null) return;
        JsonControl jsonControl = new JsonControl();
        int idx2 = jsonControl.getIntFromJsonObject(((MainActivity) activ).superApp.currentShopJsonObject, "idx");
        if (idx2 == -1) {
            customToast("오류 발생: 업체정보가 없습니다.");
            return;
        }
        int result = 0;
        String userId = ((MainActivity) activ).superApp.getUserProfile().getKakaoAccount().getName();
        String content = edit1.getText().toString();
        String title = tire.getText().toString();
        String pointStr = point.getText().toString().replaceAll("점", "");
        String name = edit2.getText().toString();

        // Eight slots. COLUMN_IDX_IDX sits at position 1, so paramsName below lists "idx" second
        // to match.
        int COLUMN_USERIDX_IDX = 0;
        int COLUMN_IDX_IDX = 1;
        int COLUMN_TITLE_IDX = 2;
        int COLUMN_NAME_IDX = 3;
        int COLUMN_CONTENT_IDX = 4;
        int COLUMN_POINT_IDX = 5;
        int COLUMN_PHONE_IDX = 6;
        int COLUMN_KAKAO_ID_IDX = 7;
        final String[] paramsValue = new String[8];
        paramsValue[COLUMN_USERIDX_IDX] = Integer.toString(idx2);
        paramsValue[COLUMN_IDX_IDX] = idx;
        paramsValue[COLUMN_TITLE_IDX] = title;
        paramsValue[COLUMN_NAME_IDX] = name;
        paramsValue[COLUMN_CONTENT_IDX] = content;
        paramsValue[COLUMN_POINT_IDX] = pointStr;
        paramsValue[COLUMN_PHONE_IDX] = phone;
        final String COLUMN_USERIDX = "user_idx";
        final String COLUMN_TITLE = "title";
        final String COLUMN_NAME = "name";
        final String COLUMN_CONTENT = "content";
        final String COLUMN_POINT = "point";
        final String COLUMN_PHONE = "phone";
        final String COLUMN_KAKAOID = "kakaoId";
        final String COLUMN_IDX = "idx";

        paramsValue[COLUMN_KAKAO_ID_IDX] = Long.toString(SuperApplication.getGlobalApplicationContext().getUserProfile().getId());
        final String[] paramsName = {COLUMN_USERIDX, COLUMN_IDX, COLUMN_TITLE, COLUMN_NAME, COLUMN_CONTENT, COLUMN_POINT, COLUMN_PHONE, COLUMN_KAKAOID};

        Log.d("ws", "____ ____ COLUMN_USERIDX :" + paramsValue[COLUMN_USERIDX_IDX]);
        Log.d("ws", "____ ____ COLUMN_TITLE :" +  paramsValue[COLUMN_TITLE_IDX]);
        Log.d("ws", "____ ____ COLUMN_NAME :" + paramsValue[COLUMN_NAME_IDX]);
        Log.d("ws", "____ ____ COLUMN_CONTENT :" +  paramsValue[COLUMN_CONTENT_IDX]);
        Log.d("ws", "____ ____ COLUMN_POINT :" +   paramsValue[COLUMN_POINT_IDX]);
        Log.d("ws", "____ ____ COLUMN_PHONE :" + paramsValue[COLUMN_PHONE_IDX]);
        Log.d("ws", "____ ____ COLUMN_KAKAOID :" + Long.toString(SuperApplication.getGlobalApplicationContext().getUserProfile().getId()));
        Log.d("ws", "____ ____ COLUMN_IDX :" + idx);

        result = getResultFromUrlData("https://www.app-backend.example/php/api/thaiinfo_writing_after_use_update.php", paramsName, paramsValue);
        Log.d("ws", "___ result:" + result);

        // Only a positive server result closes the editor; -1 from a missing body counts as
        // failure.
        if (result > 0) {
            CustomToast.getInstance(context).showToast("이용후기가 정상적으로 수정되었습니다", Toast.LENGTH_SHORT);
            context.onBackPressed();
        } else {
            CustomToast.getInstance(context).showToast("이용후기가 수정되지 않았습니다", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Deletes a review by its idx, sending the current shop idx, the phone and the profile id with
     * it. On success it only shows a toast; unlike submit and update it does not call
     * onBackPressed, so the caller decides what to show next.
     */
    public void deleteAction(WriteActivity context, String idx) {
        String phone = getPhoneNum();
        if (phone == null) return;
        JsonControl jsonControl = new JsonControl();
        int idx2 = jsonControl.getIntFromJsonObject(((MainActivity) activ).superApp.currentShopJsonObject, "idx");
        if (idx2 == -1) {
            customToast("오류 발생: 업체정보가 없습니다.");
            return;
        }
        int result = 0;
        String userId = ((MainActivity) activ).superApp.getUserProfile().getKakaoAccount().getName();

        int COLUMN_USERIDX_IDX = 0;
        int COLUMN_IDX_IDX = 1;
        int COLUMN_PHONE_IDX = 2;
        int COLUMN_KAKAO_ID_IDX = 3;
        final String[] paramsValue = new String[4];
        paramsValue[COLUMN_USERIDX_IDX] = Integer.toString(idx2);
        paramsValue[COLUMN_IDX_IDX] = idx;
        paramsValue[COLUMN_PHONE_IDX] = phone;
        final String COLUMN_USERIDX = "user_idx";
        final String COLUMN_PHONE = "phone";
        final String COLUMN_KAKAOID = "kakaoId";
        final String COLUMN_IDX = "idx";

        paramsValue[COLUMN_KAKAO_ID_IDX] = Long.toString(SuperApplication.getGlobalApplicationContext().getUserProfile().getId());
        final String[] paramsName = {COLUMN_USERIDX, COLUMN_IDX, COLUMN_PHONE, COLUMN_KAKAOID};

        Log.d("ws", "____ ___ DEL........");
        Log.d("ws", "____ ____ COLUMN_USERIDX :" + paramsValue[COLUMN_USERIDX_IDX]);
        Log.d("ws", "____ ____ COLUMN_PHONE :" + paramsValue[COLUMN_PHONE_IDX]);
        Log.d("ws", "____ ____ COLUMN_KAKAOID :" + Long.toString(SuperApplication.getGlobalApplicationContext().getUserProfile().getId()));
        Log.d("ws", "____ ____ COLUMN_IDX :" + idx);

        result = getResultFromUrlData("https://www.app-backend.example/php/api/thaiinfo_writing_after_use_delete.php", paramsName, paramsValue);
        Log.d("ws", "___ result:" + result);
        if (result > 0) {
            CustomToast.getInstance(context).showToast("이용후기가 정상적으로 삭제되었습니다", Toast.LENGTH_SHORT);
        } else {
            CustomToast.getInstance(context).showToast("이용후기가 삭제되지 않았습니다", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Reports writeIdx on behalf of inputNo with the given reason. The server result is only
     * written to the log; the confirmation toast appears whatever getResultFromUrlData returns, -1
     * included, once the phone check passes.
     */
    public void reportAction(WriteActivity context, String inputNo, String writeIdx, String report) {
        String phone = getPhoneNum();
        if (phone == null) return;
        String strReporterId = inputNo;
        String strReportedId = writeIdx;
        String strReason = report;
        final String[] paramsName = {"reporter_id", "reported_id", "reason"};
        final String[] paramsValue = {strReporterId, strReportedId, strReason};
        Log.d("ws", "reporter_id : " + strReporterId);
        Log.d("ws", "reported_id : " + strReportedId);
        Log.d("ws", "reason : " + strReason);
        Log.d("ws", "___ report result: " + getResultFromUrlData("https://www.app-backend.example/php/api/thaiinfo_writing_report_input.php", paramsName, paramsValue));
        CustomToast.getInstance(context).showToast("신고가 정상적으로 접수되었습니다", Toast.LENGTH_SHORT);
    }

    /**
     * Same pattern as reportAction, for blocking: the result is logged and the success toast
     * follows whenever getPhoneNum does not return null.
     */
    public void blockAction(WriteActivity context, String inputNo, String writeIdx) {
        String phone = getPhoneNum();
        if (phone == null) return;
        String blockerId = inputNo;
        String blockedId = writeIdx;
        final String[] paramsName = {"blocker_id", "blocked_id"};
        final String[] paramsValue = {blockerId, blockedId};
        Log.d("ws", "blocker_id : " + blockerId);
        Log.d("ws", "blocked_id : " + blockedId);
        Log.d("ws", "___ block result: " + getResultFromUrlData("https://www.app-backend.example/php/api/thaiinfo_writing_block_input.php", paramsName, paramsValue));
        CustomToast.getInstance(context).showToast("차단이 정상적으로 처리되었습니다", Toast.LENGTH_SHORT);
    }

    /**
     * Reads the device's line number for the write actions. From API 30 it needs
     * READ_PHONE_NUMBERS, below that READ_PHONE_STATE. When the permission is missing it only
     * issues a request and falls through to return "", so the current action goes on without a
     * phone. A missing number or telephony service gives a toast and ""; any exception gives a
     * different toast and "".
     */
    private String getPhoneNum() {
        try {
            // Build.VERSION_CODES.R is API 30.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (api23permissionCheck(android.Manifest.permission.READ_PHONE_NUMBERS)) {
                    TelephonyManager telManager = (TelephonyManager) activ.getSystemService(activ.TELEPHONY_SERVICE);
                    if (telManager != null) {
                        // Returns null only when READ_SMS, READ_PHONE_NUMBERS and READ_PHONE_STATE
                        // are all denied; any one grant lets getLine1Number run.
                        if (ActivityCompat.checkSelfPermission(activ.getBaseContext(), android.Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activ.getBaseContext(), android.Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activ.getBaseContext(), android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            return null;
                        }
                        String phoneNum = telManager.getLine1Number();
                        if (phoneNum != null) {
                            // CustomStaticMethod.phoneNumberArrange reformats the raw number
                            // before it is returned and posted.
                            phoneNum = CustomStaticMethod.phoneNumberArrange(phoneNum);
                            return phoneNum;
                        }
                    }
                    customToast("사용하시는 단말기에 부여된 연락처가 없습니다.");
                    return "";
                } else {
                    // The answer comes later through the Activity's permission callback with
                    // PERMISSION_REQUEST_PHONE_STATE_REGISTER; this call does not wait for it.
                    api23permissionRequest(new String[]{android.Manifest.permission.READ_PHONE_NUMBERS}, Constant.PERMISSION_REQUEST_PHONE_STATE_REGISTER);
                }
            } else {
                if (api23permissionCheck(android.Manifest.permission.READ_PHONE_STATE)) {
                    TelephonyManager telManager = (TelephonyManager) activ.getSystemService(activ.TELEPHONY_SERVICE);
                    if (telManager != null) {
                        String phoneNum = telManager.getLine1Number();
                        if (phoneNum != null) {
                            phoneNum = CustomStaticMethod.phoneNumberArrange(phoneNum);
                            return phoneNum;
                        }
                    }
                    customToast("사용하시는 단말기에 부여된 연락처가 없습니다.");
                    return "";
                } else {
                    api23permissionRequest(new String[]{android.Manifest.permission.READ_PHONE_STATE}, Constant.PERMISSION_REQUEST_PHONE_STATE_REGISTER);
                }
            }
        } catch (Exception e) {
            customToast("단말기 정보를 불러올수 없습니다");
        }
        return "";
    }

    /**
     * Prepares the shared data for the first screen. It stores a fixed starting coordinate as the
     * user's position and fetches the address filter. It then clears shopList, so the shops are
     * downloaded again and sorted by distance from that coordinate. The event, region and
     * search-region lists are fetched only while still null, so cached copies survive later calls.
     * Every fetch blocks until its request ends.
     */
    public void initSetting() {
        // The coordinates must be stored before the shop sort below, which reads them through
        // getMyLocation.
        setMyLatitude(37.497942);
        setMyLongitude(127.027621);
        SuperApplication.getGlobalApplicationContext().addressFilter = getJsonObjectsFromUrlData("https://www.app-backend.example/php/api/thaiinfo_address_filter.php");
        // Without this reset getListByArrangeFromMyLocation would reuse the cached list and only
        // work out the distances again.
        SuperApplication.getGlobalApplicationContext().shopList = null;
        getListByArrangeFromMyLocation("https://www.app-backend.example/php/api/thaiinfo_shops1.php");
        if (SuperApplication.getGlobalApplicationContext().eventList == null) {
            SuperApplication.getGlobalApplicationContext().eventList = getJsonObjectsFromUrlData("https://www.app-backend.example/php/api/thaiinfo_events.php");
        }
        if (SuperApplication.getGlobalApplicationContext().regionList == null) {
            SuperApplication.getGlobalApplicationContext().regionList = getJsonObjectsFromUrlData("https://www.app-backend.example/php/api/thaiinfo_region_list.php");
        }
        if (SuperApplication.getGlobalApplicationContext().regionSearchList == null) {
            SuperApplication.getGlobalApplicationContext().regionSearchList = getJsonObjectsFromUrlData("https://www.app-backend.example/php/api/thaiinfo_search_region_list.php");
        }
        // Width and height are taken from the decor view as it is now; before the first layout
        // pass both read as zero.
        SuperApplication.getGlobalApplicationContext().appWidth = activ.getWindow().getDecorView().getWidth();
        SuperApplication.getGlobalApplicationContext().appHeight = activ.getWindow().getDecorView().getHeight();
    }

    /**
     * Returns the cached region list and fetches it again when it is null or empty. Whatever that
     * fetch returns is stored and returned.
     */
    public JSONObject[] getRegionList() {
        if (SuperApplication.getGlobalApplicationContext().regionList == null || SuperApplication.getGlobalApplicationContext().regionList.length <= 0) {
            SuperApplication.getGlobalApplicationContext().regionList = getJsonObjectsFromUrlData("https://www.app-backend.example/php/api/thaiinfo_region_list.php");
        }
        return SuperApplication.getGlobalApplicationContext().regionList;
    }

    /**
     * flag is "Y" to record a like and "N" to withdraw one, as likeProcess passes.
     */
    public void sendLikeData(String flag) {
        sendLogData("https://www.app-backend.example/php/api/thaiinfo_like.php", flag);
    }

    public void sendCallData() {
        sendLogData("https://www.app-backend.example/php/api/thaiinfo_call.php");
    }

    public void sendViewData() {
        sendLogData("https://www.app-backend.example/php/api/thaiinfo_view.php");
    }

    /**
     * Without a flag, the like slot is sent as "Y".
     */
    public void sendLogData(String url) {
        sendLogData(url, "Y");
    }

    /**
     * Posts a four-value log record for the shop in SuperApplication.currentShopJsonObject, not
     * for a shop passed in. The keys come from CustomStaticMethod.getGeneralParams. The values are
     * placed by position: shop idx, local IP address, like flag, then phone, so that key array's
     * order must match. getPhoneNum may request permission or show a toast along the way, and may
     * leave null or "" in the last slot.
     */
    public void sendLogData(String url, String like) {
        JsonControl jsonControl = new JsonControl();
        final String paramKeys[] = CustomStaticMethod.getGeneralParams();

        int IP_ADDRESS_IDX = 1;
        int LIKE_IDX = 2;
        final String paramValues[] = new String[4];
        paramValues[0] = Integer.toString(jsonControl.getIntFromJsonObject(SuperApplication.getGlobalApplicationContext().currentShopJsonObject, "idx"));
        paramValues[IP_ADDRESS_IDX] = CustomStaticMethod.getLocalIpAddress();
        paramValues[LIKE_IDX] = like;
        paramValues[3] = getPhoneNum();

        getResultFromUrlData(url, paramKeys, paramValues);
    }

    /**
     * Adds a single no-data row only when the layout has no children, so a second call does not
     * stack messages.
     */
    public void noResultInRegion(LinearLayout reigonLayout) {
        if (reigonLayout.getChildCount() == 0) {
            View noResultText = View.inflate(activ, R.layout.no_result_text, null);
            TextView text = noResultText.findViewById(R.id.no_result_text);
            text.setText("지역분류 데이터가 없습니다.");
            reigonLayout.addView(noResultText);
        }
    }

    /**
     * Rounds half up to one decimal: 2.46 gives round(24.6) = 25, then 2.5. The long from
     * Math.round is cast to double before dividing, so the tenth is kept.
     */
    public double doubleToOneDemical(double doubleValue) {
        return (double) Math.round(doubleValue * 10) / 10;
    }

    /**
     * Replaces the view's existing layout params with FrameLayout ones; the method below does the
     * same with LinearLayout params.
     */
    public void setWidthAndHeightFrame(View view, int width, int height) {
        view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }

    public void setWidthAndHeightLinear(View view, int width, int height) {
        view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    /**
     * Copies text as a plain-text clip. The clipboard service comes from the given context, while
     * the toast uses the held Activity. Any exception, such as a null service, gives false.
     */
    public boolean copyToClipboard(Context context, String text) {
        try {
            ClipboardManager ClipMan = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipMan.setPrimaryClip(ClipData.newPlainText("클립보드 복사", text));
            Toast.makeText(activ, "클립보드에 복사되었습니다.", Toast.LENGTH_SHORT).show();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Liked shop ids are stored under the numbered keys like1 to likeN, with N kept under
     * "like_idx". The method scans them in order and returns the zero-based slot holding idx, or
     * -1. Example: like_idx 3 with like1=10, like2=20, like3=30 and idx 20 returns 1. If like_idx
     * reads as -1, the loop does not run.
     */
    public int getLikeIdxPosition(int idx) {
        int maxLikeIdx = CustomStaticMethod.getIntData(activ, "like_idx");
        int returnIdx = -1;
        for (int i = 0; i < maxLikeIdx; i++) {
            int shopIdx = CustomStaticMethod.getIntData(activ, "like" + (i + 1));
            System.out.println("idx: " + idx + " / /shopIdx: " + shopIdx);
            if (shopIdx == idx) {
                returnIdx = i;
                break;
            }
        }
        System.out.println("returnIdx: " + returnIdx + " /maxLikeIdx: " + maxLikeIdx);
        return returnIdx;
    }

    /**
     * Toggles a like for the shop in jsonObject. A stored shop is removed by shifting every later
     * slot down one and lowering the count; a new shop is appended after the last slot. The heart
     * icon and the server log then follow the new state. sendLikeData reads the shop idx from
     * currentShopJsonObject, not from jsonObject.
     */
    public void likeProcess(JSONObject jsonObject, ImageView imageView) {
        JsonControl jsonControl = new JsonControl();
        int idx = jsonControl.getIntFromJsonObject(jsonObject, "idx");
        int returnIdx = getLikeIdxPosition(idx);
        int maxLikeIdx = CustomStaticMethod.getIntData(activ, "like_idx");
        // A stored count of -1 is treated as an empty list.
        if (maxLikeIdx == -1) maxLikeIdx = 0;
        if (returnIdx != -1) {
            // Shift-down example: count 3, slots 10, 20, 30, removing 20 at slot 1. like2 takes
            // like3's 30, then like3 takes like4's value, and the count becomes 2. The third slot
            // now lies past the count and is never scanned.
            for (int i = returnIdx; i < maxLikeIdx; i++) {
                int shopIdx = CustomStaticMethod.getIntData(activ, "like" + (i + 2));
                CustomStaticMethod.setIntData(activ, shopIdx, "like" + (i + 1));
            }
            CustomStaticMethod.setIntData(activ, --maxLikeIdx, "like_idx");
            imageView.setImageResource(R.drawable.heart_gray);
            sendLikeData("N");
            return;
        } else {
            // Append example: count 2 becomes 3, and idx is written to like3 before the new count
            // is saved.
            maxLikeIdx++;
            String key = "like" + maxLikeIdx;
            CustomStaticMethod.setIntData(activ, idx, key);
            CustomStaticMethod.setIntData(activ, maxLikeIdx, "like_idx");
            imageView.setImageResource(R.drawable.icon_heart_full);
            sendLikeData("Y");
        }
    }

    public void setHeartIconRemove() {
        ((LinearLayout) activ.findViewById(R.id.top_inflate_layout)).removeView((ImageView) activ.findViewById(R.id.shop_detail_heart));
    }

    /**
     * A failure while looking up or removing the back icon is printed and ignored.
     */
    public void setBackIconRemove() {
        try {
            ((LinearLayout) activ.findViewById(R.id.top_inflate_layout)).removeView((ImageView) activ.findViewById(R.id.shop_detail_back));
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public void setBackIcon(int param) {
        ((ImageView) activ.findViewById(R.id.shop_detail_back)).setImageResource(param);
    }

    /**
     * Cuts the country name only where it sits at the start. " 대한민국 서울특별시" becomes " 서울특별시",
     * keeping the leading space. A null address is passed through.
     */
    public void setTitleByAddress() {
        String address = getMyAddress();
        if (address != null && address.startsWith(" 대한민국")) {
            address = address.substring(5);
        }
        setTitleName(address);
    }

    /**
     * Does nothing when the current layout lacks the title view, so screens without it can still
     * call this.
     */
    public void setTitleName(String name) {
        TextView textView = ((TextView) activ.findViewById(R.id.shop_detail_name));
        if (textView != null) {
            textView.setText(name);
        }
    }

    /**
     * Same null-safe pattern as setTitleName, for the first location label; setLocationName2 below
     * fills the second.
     */
    public void setLocationName(String name) {
        TextView textView = ((TextView) activ.findViewById(R.id.shop_detail_location));
        if (textView != null) {
            textView.setText(name);
        }
    }

    public void setLocationName2(String name) {
        TextView textView = ((TextView) activ.findViewById(R.id.shop_detail_location_2));
        if (textView != null) {
            textView.setText(name);
        }
    }

    /**
     * Builds a KakaoMethod on ShopDetailActivity's static activ_detail rather than on the held
     * Activity, then asks it to check the login state.
     */
    public void kakaoLogin() {
        WeakReference<KakaoMethod> km = new WeakReference<>(new KakaoMethod(ShopDetailActivity.activ_detail));
        km.get().isKakaoLogin();
    }

    /**
     * Case-sensitive: only exactly "Y" is true, and "y", "N" and null are all false.
     */
    public boolean isValueY(String param) {
        if (param == null) return false;
        if (param.equals("Y")) return true;
        else return false;
    }

    /**
     * For each of eight shop flags equal to "Y", switches that icon to its on drawable and its
     * label to black. A flag that is not "Y" leaves the icon and text as they already are, so a
     * reused view keeps any on state from an earlier shop.
     */
    public void setOptionsWithIconMenu(View view, JSONObject jsonObject) {
        ImageView shop_detail_info_detail_parking_possible_icon = view.findViewById(R.id.shop_detail_info_detail_parking_possible_icon);
        ImageView shop_detail_info_detail_sleep_possible_icon = view.findViewById(R.id.shop_detail_info_detail_sleep_possible_icon);
        ImageView shop_detail_info_detail_always_discount_icon = view.findViewById(R.id.shop_detail_info_detail_always_discount_icon);
        ImageView shop_detail_info_detail_shower_possible_icon = view.findViewById(R.id.shop_detail_info_detail_shower_possible_icon);
        ImageView shop_detail_info_detail_event_on_icon = view.findViewById(R.id.shop_detail_info_detail_event_on_icon);
        ImageView shop_detail_info_detail_couple_discount_icon = view.findViewById(R.id.shop_detail_info_detail_couple_discount_icon);
        ImageView shop_detail_info_detail_new_open_icon = view.findViewById(R.id.shop_detail_info_detail_new_open_icon);
        ImageView shop_detail_info_detail_popular_shop_icon = view.findViewById(R.id.shop_detail_info_detail_popular_shop_icon);

        TextView shop_detail_info_detail_parking_possible_text = view.findViewById(R.id.shop_detail_info_detail_parking_possible_text);
        TextView shop_detail_info_detail_sleep_possible_text = view.findViewById(R.id.shop_detail_info_detail_sleep_possible_text);
        TextView shop_detail_info_detail_always_discount_text = view.findViewById(R.id.shop_detail_info_detail_always_discount_text);
        TextView shop_detail_info_detail_shower_possible_text = view.findViewById(R.id.shop_detail_info_detail_shower_possible_text);
        TextView shop_detail_info_detail_event_on_text = view.findViewById(R.id.shop_detail_info_detail_event_on_text);
        TextView shop_detail_info_detail_couple_discount_text = view.findViewById(R.id.shop_detail_info_detail_couple_discount_text);
        TextView shop_detail_info_detail_new_open_text = view.findViewById(R.id.shop_detail_info_detail_new_open_text);
        TextView shop_detail_info_detail_popular_shop_text = view.findViewById(R.id.shop_detail_info_detail_popular_shop_text);

        JsonControl jsonControl = new JsonControl();
        if (isValueY(jsonControl.getStringFromJsonObject(jsonObject, "isParkingPossible"))) {
            shop_detail_info_detail_parking_possible_icon.setImageResource(R.drawable.tag1_on);
            shop_detail_info_detail_parking_possible_text.setTextColor(view.getResources().getColor(R.color.black));
        }
        if (isValueY(jsonControl.getStringFromJsonObject(jsonObject, "isSleepPossible"))) {
            shop_detail_info_detail_sleep_possible_icon.setImageResource(R.drawable.tag2_on);
            shop_detail_info_detail_sleep_possible_text.setTextColor(view.getResources().getColor(R.color.black));
        }
        if (isValueY(jsonControl.getStringFromJsonObject(jsonObject, "isAlwaysDiscount"))) {
            shop_detail_info_detail_always_discount_icon.setImageResource(R.drawable.tag3_on);
            shop_detail_info_detail_always_discount_text.setTextColor(view.getResources().getColor(R.color.black));
        }
        if (isValueY(jsonControl.getStringFromJsonObject(jsonObject, "isShowerPossible"))) {
            shop_detail_info_detail_shower_possible_icon.setImageResource(R.drawable.tag4_on);
            shop_detail_info_detail_shower_possible_text.setTextColor(view.getResources().getColor(R.color.black));
        }
        if (isValueY(jsonControl.getStringFromJsonObject(jsonObject, "isEventOn"))) {
            shop_detail_info_detail_event_on_icon.setImageResource(R.drawable.tag5_on);
            shop_detail_info_detail_event_on_text.setTextColor(view.getResources().getColor(R.color.black));
        }
        if (isValueY(jsonControl.getStringFromJsonObject(jsonObject, "isCoupleDiscount"))) {
            shop_detail_info_detail_couple_discount_icon.setImageResource(R.drawable.tag6_on);
            shop_detail_info_detail_couple_discount_text.setTextColor(view.getResources().getColor(R.color.black));
        }
        if (isValueY(jsonControl.getStringFromJsonObject(jsonObject, "isNewOpen"))) {
            shop_detail_info_detail_new_open_icon.setImageResource(R.drawable.tag7_on);
            shop_detail_info_detail_new_open_text.setTextColor(view.getResources().getColor(R.color.black));
        }
        if (isValueY(jsonControl.getStringFromJsonObject(jsonObject, "isPopularShop"))) {
            shop_detail_info_detail_popular_shop_icon.setImageResource(R.drawable.tag8_on);
            shop_detail_info_detail_popular_shop_text.setTextColor(view.getResources().getColor(R.color.black));
        }
    }

    /**
     * Adds a "distance" in meters to every shop, sorts the array nearest first and stores it as
     * SuperApplication.shopList. The cached shopList is reused when present, so only distances and
     * order change; url is fetched only when the cache is null. The JSON objects are changed in
     * place.
     */
    public void getListByArrangeFromMyLocation(String url) {
        JSONObject[] jsonData = SuperApplication.getGlobalApplicationContext().shopList;
        if (jsonData == null) {
            jsonData = getJsonObjectsFromUrlData(url);
        }
        if (jsonData != null) {
            //GPS기반으로 각 매장과의 거리측정 세팅
            Location myLocation = getMyLocation();

            for (int i = 0; i < jsonData.length; i++) {
                JSONObject jsonObject = jsonData[i];
                Location pinLocation = getShopLocation(jsonObject);
                float[] results = new float[1];
                // distanceBetween writes the distance in meters into results[0].
                Location.distanceBetween(myLocation.getLatitude(), myLocation.getLongitude(), pinLocation.getLatitude(), pinLocation.getLongitude(), results);
                try {
                    jsonObject.put("distance", results[0]);
                } catch (JSONException e) {
                    System.out.println(e.getMessage());
                }
                jsonData[i] = jsonObject;
            }

            //버블소트
            for (int i = 0; i < jsonData.length; i++) {
                for (int j = 0; j < jsonData.length - 1; j++) {
                    JSONObject jsonObject = jsonData[j];
                    JSONObject jsonObject2 = jsonData[j + 1];
                    double num1 = 0;
                    double num2 = 0;
                    try {
                        num1 = jsonObject.getDouble("distance");
                        num2 = jsonObject2.getDouble("distance");

                        if (num1 > num2) {
                            jsonData[j] = jsonObject2;
                            jsonData[j + 1] = jsonObject;
                        }
                    } catch (JSONException e) {
                        System.out.println(e.getMessage());
                    }
                }
            }
            // When the cache was used, jsonData is that same array, so the sorting above already
            // happened inside it.
            SuperApplication.getGlobalApplicationContext().shopList = jsonData;
        }
    }

    /**
     * Entry point for map location. With both location permissions and GPS on, it starts a single
     * location update. With GPS off it opens the system location settings, whose return reaches
     * onActivityResult with REQUEST_CODE_GPS. Without permission it only shows a toast and
     * requests nothing.
     */
    public void askGPSUse() {
        LocationManager lm = (LocationManager) activ.getSystemService(Context.LOCATION_SERVICE);
        if (api23permissionCheck(Manifest.permission.ACCESS_FINE_LOCATION)
                &&
                api23permissionCheck(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            boolean isEnable = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if(isEnable) {
                getMyCurrentLocation();
            } else {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activ.startActivityForResult(intent, Constant.REQUEST_CODE_GPS);
            }
        } else {
            customToast("지도를 사용하려면 위치기반 서비스 사용 권한을 설정해주시기 바랍니다.");
        }
    }

    /**
     * Opens the shop name search; the chosen result comes back through onActivityResult with
     * REQUEST_CODE_NAME.
     */
    public void searchShop() {
        Intent intent = new Intent(activ, AutoShopPredictActivity.class);
        activ.startActivityForResult(intent, Constant.REQUEST_CODE_NAME);
    }

    /**
     * Reverse-geocodes the stored coordinates. It can block on the Geocoder and returns null after
     * an I/O error.
     */
    public String getMyAddress() {
        return getGeocode(getMyLatitude(), getMyLongitude());
    }

    /**
     * Shows the distance from the stored position: under 1000 m as whole meters, otherwise as
     * kilometers to one decimal. Example: 12345 m gives 12.345, rounded to 12.3 and shown as
     * "12.3km". The meter test truncates first, so 999.7 m passes as 999 and is shown as "1000m".
     * A shop whose latitude or longitude is exactly 0, as the geocoder fallback gives when it
     * finds nothing, shows "-.-km".
     */
    public void setDistanceMark(JSONObject jsonObject, TextView textView) {
        Location pinLocation = getShopLocation(jsonObject);
        Location myLocation = getMyLocation();
        if (myLocation != null) {
            if (pinLocation.getLatitude() != 0 && pinLocation.getLongitude() != 0) {
                float[] results = new float[1];
                Location.distanceBetween(myLocation.getLatitude(), myLocation.getLongitude(), pinLocation.getLatitude(), pinLocation.getLongitude(), results);
                float distance = results[0];
                if ((int) distance < 1000) {
                    textView.setText(Integer.toString(Math.round(distance)) + "m");
                } else {
                    textView.setText(Double.toString(doubleToOneDemical(distance / 1000.0)) + "km");
                }
            } else {
                textView.setText("-.-km");
            }
        } else {
            textView.setText("-.-km");
        }
    }

    /**
     * Reads "latitude" and "longitude" as strings. A missing field, or the literal text "null"
     * from the server, falls back to geocoding "address". Otherwise both strings must parse as
     * doubles, or parseDouble throws to the caller.
     */
    public Location getShopLocation(JSONObject jsonObject) {
        JsonControl jsonControl = new JsonControl();
        String pinLatitude = jsonControl.getStringFromJsonObject(jsonObject, "latitude");
        String pinLongitude = jsonControl.getStringFromJsonObject(jsonObject, "longitude");
        if (pinLatitude == null || pinLongitude == null) return getShopLocation(jsonControl.getStringFromJsonObject(jsonObject, "address"));
        Location pinLocation = new Location("location");
        if (pinLatitude.equals("null") || pinLongitude.equals("null")) {
            return getShopLocation(jsonControl.getStringFromJsonObject(jsonObject, "address"));
        } else {
            pinLocation.setLatitude(Double.parseDouble(pinLatitude));
            pinLocation.setLongitude(Double.parseDouble(pinLongitude));
        }
        return pinLocation;
    }

    public Location getShopLocation(String address) {
        return getLocationFromGeocoder(address);
    }

    /**
     * Returns the first geocoder match whose coordinates are both non-zero. No match or an I/O
     * error gives a location at 0,0, which setDistanceMark treats as unknown.
     */
    public Location getLocationFromGeocoder(String address) {
        Location location = new Location("location ");
        location.setLatitude(0);
        location.setLongitude(0);
        Geocoder geocoder = new Geocoder(activ, Locale.KOREAN);
        try {
            List<Address> list = geocoder.getFromLocationName(address, 1);
            Iterator<Address> iterator = list.iterator();
            if (iterator != null) {
                for (;iterator.hasNext();) {
                    Address searched = iterator.next();
                    if (searched != null) {
                        double latitude = searched.getLatitude();
                        double longitude = searched.getLongitude();
                        if (latitude != 0 && longitude != 0) {
                            location.setLatitude(latitude);
                            location.setLongitude(longitude);
                            return location;
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return location;
    }

    /**
     * Builds the address text from every returned result. Each result's address lines are joined
     * from the highest index down to 0, each with a leading space, so lines [A, B] give " B A".
     * Returns "" when there are no results and null after an I/O error.
     */
    public String getGeocode(double lat, double lng) {
        Geocoder geocoder = new Geocoder(activ, Locale.KOREAN);
        try {
            List<Address> list = geocoder.getFromLocation(lat, lng, 1);
            Iterator<Address> iterator = list.iterator();
            if (iterator != null) {
                String address = "";
                for (;iterator.hasNext();) {
                    Address listAddr = iterator.next();
                    int maxIdx = listAddr.getMaxAddressLineIndex();
                    String locatedAddr = "";
                    for (int i = maxIdx; i >= 0; i--) {
                        locatedAddr += " " + listAddr.getAddressLine(i);
                    }
                    address += locatedAddr;
                }
                return address;
            }
            return "";
        } catch (IOException e) {
            Log.e("geocode", e.getMessage(), e);
        }
        return null;
    }

    /**
     * The click handler keeps the jsonObject and photo given at the time it was set, not whatever
     * shop is current later.
     */
    public void setShopDetailListener(View view, JSONObject jsonObject, String photo) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToShopDetailView(jsonObject, photo);
            }
        });
    }

    /**
     * Stores the shop as MainActivity's current shop and remembers photo as lastViewShopImage
     * before opening the detail screen. setBitmapImageFromUrl later compares loaded photos with
     * that name and asks the matching image's parent to focus it.
     */
    public void goToShopDetailView(JSONObject jsonObject, String photo) {
        ((MainActivity) activ).setCurrentShopJsonObject(jsonObject);
        ((MainActivity) activ).superApp.lastViewShopImage = photo;
        Intent intent = new Intent(activ, ShopDetailActivity.class);
        activ.startActivity(intent);
    }

    /**
     * Turns the literal text "null" into ""; real null and any other string pass through
     * unchanged.
     */
    public String setStringIfStrNull(String str) {
        if (str != null && str.equals("null")) return "";
        else return str;
    }

    /**
     * Coordinates are stored as strings under "latitude" and "longitude", and the getters parse
     * them back with getDoubleFromString.
     */
    public void setMyLatitude(double myLatitude) {
        setMyLatitude(Double.toString(myLatitude));
    }

    public void setMyLatitude(String myLatitude) {
        CustomStaticMethod.setData(activ, myLatitude, "latitude");
    }

    public double getMyLatitude() {
        return getDoubleFromString(CustomStaticMethod.getData(activ, "latitude"));
    }

    public void setMyLongitude(double myLongitude) {
        setMyLongitude(Double.toString(myLongitude));
    }

    public void setMyLongitude(String myLongitude) {
        CustomStaticMethod.setData(activ, myLongitude, "longitude");
    }

    public double getMyLongitude() {
        return getDoubleFromString(CustomStaticMethod.getData(activ, "longitude"));
    }

    /**
     * Map coordinates use their own keys, so moving the map does not change the position used for
     * shop distances.
     */
    public void setMapLatitude(double myLatitude) {
        setMapLatitude(Double.toString(myLatitude));
    }

    public void setMapLatitude(String myLatitude) {
        CustomStaticMethod.setData(activ, myLatitude, "map_latitude");
    }

    public double getMapLatitude() {
        return getDoubleFromString(CustomStaticMethod.getData(activ, "map_latitude"));
    }

    public void setMapLongitude(double myLongitude) {
        setMapLongitude(Double.toString(myLongitude));
    }

    public void setMapLongitude(String myLongitude) {
        CustomStaticMethod.setData(activ, myLongitude, "map_longitude");
    }

    public double getMapLongitude() {
        return getDoubleFromString(CustomStaticMethod.getData(activ, "map_longitude"));
    }

    /**
     * Returns 0 for null or unparsable text, so an unset coordinate reads as 0.0 instead of
     * failing.
     */
    public double getDoubleFromString(String doubleString) {
        if (doubleString == null) return 0;
        double doubleData = 0;
        try {
            doubleData = Double.parseDouble(doubleString);
        } catch (Exception e) {

        }
        return doubleData;
    }

    public void setFavoriteRegion(String region) {
        CustomStaticMethod.setData(activ, region, "favorite_region");
    }

    public String getFavoriteRegion() {
        return CustomStaticMethod.getData(activ, "favorite_region");
    }

    public void setPushReceiveOption(boolean option) {
        CustomStaticMethod.setBooleanData(activ, option, "push_receive");
    }

    public boolean getPushReceiveOption() {
        return CustomStaticMethod.getBooleanData(activ, "push_receive");
    }

    public void setAutoLoginOption(boolean option) {
        CustomStaticMethod.setBooleanData(activ, option, "auto_login");
    }

    public boolean getAutoLoginOption() {
        return CustomStaticMethod.getBooleanData(activ, "auto_login");
    }

    /**
     * Shows the average score. Both values are ints, so the division drops the fraction before
     * widening: a point total of 17 over 4 people gives 4, shown as "4.0". Zero people shows
     * "0.0", and a value of -1 is treated as 0.
     */
    public void setPointData(JSONObject jsonObject, TextView point) {
        JsonControl jsonControl = new JsonControl();
        int pointNum = jsonControl.getIntFromJsonObject(jsonObject, "point");
        int pointPeopleNum = jsonControl.getIntFromJsonObject(jsonObject, "pointPeople");
        if (pointNum == -1) pointNum = 0;
        if (pointPeopleNum == -1) pointPeopleNum = 0;
                double d = 0;
                d = (pointPeopleNum != 0) ? pointNum / pointPeopleNum : 0;
                point.setText(Double.toString(d));
    }

    /**
     * Draws five stars for a score on a 0 to 10 scale, two points per star: star k is half from
     * 2k-1 up to 2k and full from 2k. Example: 7 makes stars one to three full, star four half and
     * star five blank. All five are reset first, so a reused row does not keep old stars. When the
     * people view is null, the raw point total becomes the score.
     */
    public void setStarByPoint(ImageView home_shop_by_distance_star1, ImageView home_shop_by_distance_star2, ImageView home_shop_by_distance_star3, ImageView home_shop_by_distance_star4, ImageView home_shop_by_distance_star5, TextView home_shop_by_distance_point, TextView home_shop_by_distance_point_people, JSONObject jsonObject) {
        JsonControl jsonControl = new JsonControl();
        int pointNum = jsonControl.getIntFromJsonObject(jsonObject, "point");
        int pointPeopleNum = jsonControl.getIntFromJsonObject(jsonObject, "pointPeople");
        if (pointNum == -1) pointNum = 0;
        if (pointPeopleNum == -1) pointPeopleNum = 0;
        double point = 0;
        // Integer division here as well: 9 over 2 gives 4, not 4.5.
        if (pointPeopleNum != 0) point = pointNum / pointPeopleNum;
        home_shop_by_distance_star1.setImageResource(R.drawable.icon_star_blank);
        home_shop_by_distance_star2.setImageResource(R.drawable.icon_star_blank);
        home_shop_by_distance_star3.setImageResource(R.drawable.icon_star_blank);
        home_shop_by_distance_star4.setImageResource(R.drawable.icon_star_blank);
        home_shop_by_distance_star5.setImageResource(R.drawable.icon_star_blank);
        if (home_shop_by_distance_point_people != null) {
            home_shop_by_distance_point.setText(Double.toString(point) + "점");
            home_shop_by_distance_point_people.setText(Integer.toString(pointPeopleNum) + "명");
        } else {
            point = pointNum;
            home_shop_by_distance_point.setText(Integer.toString(pointNum) + "점");
        }
        if (point >= 1 && point < 2) home_shop_by_distance_star1.setImageResource(R.drawable.icon_star_half);
        else if (point >= 2) home_shop_by_distance_star1.setImageResource(R.drawable.icon_star);
        if (point >= 3 && point < 4) home_shop_by_distance_star2.setImageResource(R.drawable.icon_star_half);
        else if (point >= 4) home_shop_by_distance_star2.setImageResource(R.drawable.icon_star);
        if (point >= 5 && point < 6) home_shop_by_distance_star3.setImageResource(R.drawable.icon_star_half);
        else if (point >= 6) home_shop_by_distance_star3.setImageResource(R.drawable.icon_star);
        if (point >= 7 && point < 8) home_shop_by_distance_star4.setImageResource(R.drawable.icon_star_half);
        else if (point >= 8) home_shop_by_distance_star4.setImageResource(R.drawable.icon_star);
        if (point >= 9 && point < 10)
            home_shop_by_distance_star5.setImageResource(R.drawable.icon_star_half);
        else if (point >= 10) home_shop_by_distance_star5.setImageResource(R.drawable.icon_star);
    }

    /**
     * Image loads check this so that results for a screen that has since changed are dropped.
     */
    public boolean isResMatchCurrent(int layoutId) {
        return SuperApplication.getGlobalApplicationContext().currentLayoutResId == layoutId;
    }

    public void setBitmapImageFromUrl(String photo, int width, int height, ImageView iv, int priority, int stabAdapterCount, int layoutId) {
        setBitmapImageFromUrl(photo, width, height, iv, priority, stabAdapterCount, layoutId, false);
    }

    /**
     * Loads a photo from the upload folder on GeneralThreadPool and posts it onto iv if its layout
     * is still the current one. The download runs synchronously inside the pool task through
     * getPhotoFromUrl, which checks the shared bitmap cache first. A null or "null" photo name
     * loads nothing and leaves the view unchanged.
     */
    public void setBitmapImageFromUrl(String photo, int width, int height, ImageView iv, int priority, int stabAdapterCount, int layoutId, boolean ignore) {
        String imgUrl = "https://www.app-backend.example/thaiinfo/php/photo/uploads/";
        if (photo == null || photo.equals("null")) return;
        WeakReference<CustomRunnable> runnable = new WeakReference<>(new CustomRunnable(priority, layoutId, ignore) {
            @Override
            public void run() {
                WeakReference<ImageView> iv2 = new WeakReference<>(iv);
                Bitmap bitmap = getPhotoFromUrl(imgUrl, photo, width, height, priority, layoutId, ignore);
                if (isResMatchCurrent(layoutId) && bitmap != null) {
                    iv2.get().post(new Runnable() {
                        @Override
                        public void run() {
                            // On the nearby screen, full-width images lose their top 100 pixels:
                            // an 800 by 600 bitmap becomes 800 by 500, starting at row 100.
                            if (layoutId == R.layout.nearby_me && iv.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
                                iv2.get().setImageBitmap(Bitmap.createBitmap(bitmap, 0, 100, bitmap.getWidth(), bitmap.getHeight() - 100));
                            } else {
                                iv2.get().setImageBitmap(bitmap);
                            }
                            // When this is the photo of the shop last opened, the image's parent
                            // gets requestChildFocus for it.
                            if (SuperApplication.getGlobalApplicationContext().lastViewShopImage.equals(photo)) {
                                iv2.get().getParent().requestChildFocus(iv2.get(), iv2.get());
                            }
                        }
                    });
                }
                super.run();
            }
        });
        GeneralThreadPool.getInstance().execute(runnable.get());
    }

    /**
     * Adds option badges to two rows in a fixed order: couple discount, sleep, shower, event, new
     * open, popular, always discount, parking. An option flagged "Y" is inflated normally;
     * otherwise a greyed copy is built and added only when forecast is true. So forecast true
     * shows all eight, with unavailable ones grey, and false shows only the available ones.
     * layoutCount rises with each added badge, and setOption uses it to pick the row.
     */
    public void setOptionAdaptProcess(JSONObject jsonObject, LinearLayout layout1, LinearLayout layout2, boolean forecast) {
        JsonControl jsonControl = new JsonControl();
        int layoutCount = 0;

        String isCoupleDiscount = jsonControl.getStringFromJsonObject(jsonObject, "isCoupleDiscount");

        // These checks compare exactly with "Y", the same test isValueY applies to parking.
        if (isCoupleDiscount != null && isCoupleDiscount.equals("Y")) {
            View layoutCoupleDiscount = View.inflate(activ, R.layout.couple_discount, null);
            setOption(layoutCount++, layout1, layout2, layoutCoupleDiscount);
        } else {
            // The greyed view is inflated even when forecast is false, and is then dropped.
            View layoutCoupleDiscount = getOptionView(R.layout.couple_discount, false, R.id.couple_discount);
            if (forecast) {
                setOption(layoutCount++, layout1, layout2, layoutCoupleDiscount);
            }
        }

        String isSleepPossible = jsonControl.getStringFromJsonObject(jsonObject, "isSleepPossible");

        if (isSleepPossible != null && isSleepPossible.equals("Y")) {
            View layoutSleepPossible = View.inflate(activ, R.layout.sleep_possible, null);
            setOption(layoutCount++, layout1, layout2, layoutSleepPossible);
        } else {
            View layoutSleepPossible = getOptionView(R.layout.sleep_possible, false, R.id.sleep_possible);
            if (forecast) {
                setOption(layoutCount++, layout1, layout2, layoutSleepPossible);
            }
        }

        String isShowerPossible = jsonControl.getStringFromJsonObject(jsonObject, "isShowerPossible");

        if (isShowerPossible != null && isShowerPossible.equals("Y")) {
            View layoutShowerPossible = View.inflate(activ, R.layout.shower_possible, null);
            setOption(layoutCount++, layout1, layout2, layoutShowerPossible);
        } else {
            View layoutShowerPossible = getOptionView(R.layout.shower_possible, false, R.id.shower_possible);
            if (forecast) {
                setOption(layoutCount++, layout1, layout2, layoutShowerPossible);
            }
        }

        String isEventOn = jsonControl.getStringFromJsonObject(jsonObject, "isEventOn");

        if (isEventOn != null && isEventOn.equals("Y")) {
            View layoutEventOn = View.inflate(activ, R.layout.event_on, null);
            setOption(layoutCount++, layout1, layout2, layoutEventOn);
        } else {
            View layoutEventOn = getOptionView(R.layout.event_on, false, R.id.event_on);
            if (forecast) {
                setOption(layoutCount++, layout1, layout2, layoutEventOn);
            }
        }

        String isNewOpen = jsonControl.getStringFromJsonObject(jsonObject, "isNewOpen");

        if (isNewOpen != null && isNewOpen.equals("Y")) {
            View layoutNewOpen = View.inflate(activ, R.layout.new_open, null);
            setOption(layoutCount++, layout1, layout2, layoutNewOpen);
        } else {
            View layoutNewOpen = getOptionView(R.layout.new_open, false, R.id.new_open);
            if (forecast) {
                setOption(layoutCount++, layout1, layout2, layoutNewOpen);
            }
        }

        String isPopularShop = jsonControl.getStringFromJsonObject(jsonObject, "isPopularShop");

        if (isPopularShop != null && isPopularShop.equals("Y")) {
            View layoutPopularShop = View.inflate(activ, R.layout.popular_shop, null);
            setOption(layoutCount++, layout1, layout2, layoutPopularShop);
        } else {
            View layoutPopularShop = getOptionView(R.layout.popular_shop, false, R.id.popular_shop);
            if (forecast) {
                setOption(layoutCount++, layout1, layout2, layoutPopularShop);
            }
        }

        String isAlwaysDiscount = jsonControl.getStringFromJsonObject(jsonObject, "isAlwaysDiscount");

        if (isAlwaysDiscount != null && isAlwaysDiscount.equals("Y")) {
            View layoutAlwaysDiscount = View.inflate(activ, R.layout.always_discount, null);
            setOption(layoutCount++, layout1, layout2, layoutAlwaysDiscount);
        } else {
            View layoutAlwaysDiscount = getOptionView(R.layout.always_discount, false, R.id.always_discount);
            if (forecast) {
                setOption(layoutCount++, layout1, layout2, layoutAlwaysDiscount);
            }
        }

        String isParkingPossible = jsonControl.getStringFromJsonObject(jsonObject, "isParkingPossible");

        if (isValueY(isParkingPossible)) {
            View layoutParkingPossible = View.inflate(activ, R.layout.parking_possible, null);
            setOption(layoutCount++, layout1, layout2, layoutParkingPossible);
        } else {
            View layoutParkingPossible = getOptionView(R.layout.parking_possible, false, R.id.parking_possible);
            if (forecast) {
                setOption(layoutCount++, layout1, layout2, layoutParkingPossible);
            }
        }
    }

    /**
     * grey false paints the view with id textviewId in the gray option color; grey true leaves the
     * layout as inflated. Every call in this class passes false.
     */
    private View getOptionView(int resId, boolean grey, int textviewId) {
        View optionView = View.inflate(activ, resId, null);
        if (!grey) optionView.findViewById(textviewId).setBackgroundColor(activ.getResources().getColor(R.color.gray_optionlayout));
        return optionView;
    }

    /**
     * Positions 0 to 3 go to the first row and 4 onward to the second. Gaps follow positions 0, 1
     * and 2 in the first row and 4, 5 and 6 in the second. With eight badges, each row reads
     * badge, gap, badge, gap, badge, gap, badge, with no trailing gap.
     */
    private void setOption(int layoutCount, LinearLayout layout1, LinearLayout layout2, View view) {
        if (layoutCount < 4) layout1.addView(view);
        else layout2.addView(view);
        if (layoutCount < 3) layout1.addView(View.inflate(activ, R.layout.home_premium_shop_inflate_between_item, null));
        else if (layoutCount > 3 && layoutCount < 7) layout2.addView(View.inflate(activ, R.layout.home_premium_shop_inflate_between_item, null));
    }

    /**
     * Adds one dot per adapter page, and keeps the selected page's dot white and all the others
     * gray. The adapter must already be set, since its count fixes the number of dots.
     */
    public void setRingNavi(LinearLayout ring_navi_layout, ViewPager viewpager) {
        List<ImageView> naviList = new ArrayList<>();
        for (int i = 0; i < viewpager.getAdapter().getCount(); i++) {
            View v = View.inflate(activ, R.layout.navi_view, null);
            ring_navi_layout.addView(v);
            naviList.add(v.findViewById(R.id.navi_view));
        }
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resetting every dot before marking the new one avoids tracking the previous
                // position.
                for (int j = 0; j < naviList.size(); j++) {
                    naviList.get(j).setImageResource(R.drawable.ring_navi_gray);
                }
                naviList.get(position).setImageResource(R.drawable.ring_navi_white);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (viewpager.getAdapter().getCount() > 0) viewpager.setCurrentItem(0);
    }

    /**
     * Waits for PhotoUpload to finish and returns its result, or null when the wait is interrupted
     * or the task fails.
     */
    public String uploadPhoto(String url, String fileName) {
        String path = null;
        try {
            PhotoUpload photoUpload = new PhotoUpload(url, fileName, this);
            path = photoUpload.execute().get();
        } catch (ExecutionException e) {
            Log.e("photo", e.getMessage(), e);
        } catch (InterruptedException e) {
            Log.e("photo", e.getMessage(), e);
        }
        return path;
    }

    /**
     * A missing view makes this throw, since the lookup result is used directly.
     */
    public String getTextFromTextView(int id) {
        return ((TextView) activ.findViewById(id)).getText().toString();
    }

    /**
     * Underlines all of the current text. The text is copied as a plain string first, so any spans
     * it had are dropped.
     */
    public void setUnderLine(TextView textView) {
        SpannableString spannableString = new SpannableString(textView.getText().toString());
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        textView.setText(spannableString);
    }

    /**
     * Always returns a new Location built from the stored coordinates. It is never null, and it
     * sits at 0,0 until a position has been stored.
     */
    public Location getMyLocation() {
        Location location = new Location("My Location");
        location.setLatitude(getMyLatitude());
        location.setLongitude(getMyLongitude());
        return location;
    }

    /**
     * Requests one location fix when permissions are granted and GPS is on, returning true once
     * the request is made or is already running. The locationGPSSearching flag in SuperApplication
     * stops a second request from starting while one is pending. The listener from
     * getLocationListener stores the fix and reloads the lists.
     */
    public boolean getMyCurrentLocation() {
        LocationManager lm = (LocationManager) activ.getSystemService(Context.LOCATION_SERVICE);
        if (api23permissionCheck(Manifest.permission.ACCESS_FINE_LOCATION)
                &&
            api23permissionCheck(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            boolean isEnable = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (isEnable) {
                // Passes when either location permission is granted; the check above already
                // required both.
                if (ActivityCompat.checkSelfPermission(activ, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activ, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    customToast("지도를 사용하려면 위치기반 서비스 사용 권한을 설정해주시기 바랍니다.");
                    return false;
                }
                // getLocationListener sets this flag and starts MainActivity's progress indicator,
                // so it is called only when no search is pending.
                if (!SuperApplication.getGlobalApplicationContext().locationGPSSearching) {
                    Criteria criteria = new Criteria();
                    criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                    criteria.setAltitudeRequired(false);
                    criteria.setPowerRequirement(Criteria.NO_REQUIREMENT);
                    criteria.setBearingRequired(false);
                    criteria.setSpeedRequired(false);
                    criteria.setCostAllowed(true);
                    String bestProvider = lm.getBestProvider(criteria, true);

                    // Register the listener with the Location Manager to receive a single location update
                    lm.requestSingleUpdate(criteria, getLocationListener(), null);
                }
                return true;
            } else {
                return false;
            }
        } else {
            customToast("지도를 사용하려면 위치기반 서비스 사용 권한을 설정해주시기 바랍니다.");
            return false;
        }
    }

    /**
     * Sorts shopList again against the newly stored position on a background thread, then rebuilds
     * the visible list on the UI thread. Because shopList is not cleared, the existing shops are
     * measured again rather than fetched, unless the list is null. The search flag is cleared and
     * the toast shown right after the thread starts, before the sorting finishes.
     */
    public void gpsLoading() {
        WeakReference<Thread> thread = new WeakReference<>(new Thread() {
            @Override
            public void run() {
                getListByArrangeFromMyLocation("https://www.app-backend.example/php/api/thaiinfo_shops1.php");

                activ.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pageResetAfterGPSSearching();
                    }

                });
            }
        });
        thread.get().start();
        SuperApplication.getGlobalApplicationContext().locationGPSSearching = false;
        Toast.makeText(activ, "데이터가 조회되었습니다.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Calling this marks a GPS search as running and starts MainActivity's progress indicator
     * before any fix arrives. The listener stores a non-null fix only while the flag is still set,
     * triggers gpsLoading, then unregisters itself.
     */
    public LocationListener getLocationListener() {
        SuperApplication.getGlobalApplicationContext().locationGPSSearching = true;
        ((MainActivity) activ).progressStart();
        LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    if (SuperApplication.getGlobalApplicationContext().locationGPSSearching) {
                        setMyLatitude(location.getLatitude());
                        setMyLongitude(location.getLongitude());
                        gpsLoading();
                    }

                    // Remove the listener you previously added
                    LocationManager lm = (LocationManager) activ.getSystemService(Context.LOCATION_SERVICE);
                    // removeUpdates needs a location permission, hence the check. If both
                    // permissions were revoked in the meantime, the listener stays registered.
                    if (ActivityCompat.checkSelfPermission(activ, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                            ActivityCompat.checkSelfPermission(activ, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        lm.removeUpdates(this);
                    }
                }
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }
        };
        return locationListener;
    }

    /**
     * Rebuilds whichever list screen is on top of MainActivity's layout stack after a new fix.
     * home and nearby_me each have their own rebuild, and other layouts are left alone. Afterwards
     * the scroll view is moved to the top; the offset read beforehand only records whether a
     * scroll view exists.
     */
    public void pageResetAfterGPSSearching() {
        MainActivity mainActivity = (MainActivity) activ;
        int currentLayoutResid = mainActivity.getResStack().peek();
        ScrollView scrollView = activ.findViewById(R.id.scroll);
        int scrollForPosivionDonotChange = 0;
        if (scrollView != null) scrollForPosivionDonotChange = scrollView.getScrollY();
        else scrollForPosivionDonotChange = -1;
        // R.layout.home rebuilds through setHomeMethodReArrange, which clears
        // nearby_me_premium_shops_list. R.layout.nearby_me rebuilds through
        // setNearbyMeMethodReArrange, which clears home_premium_shops_list and
        // home_shops_by_distance_list.
        if (currentLayoutResid == R.layout.home) {
            setHomeMethodReArrange();
        } else if (currentLayoutResid == R.layout.nearby_me) {
            setNearbyMeMethodReArrange();
        }
        ((MainActivity) activ).superApp.locationGPSSearching = false;
        if (scrollForPosivionDonotChange != -1 && scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * Sets up the nearby screen after a dialog closes. A background thread posts one UI task that
     * removes the back icon, sets the address title and the two location labels, then loads the
     * event pager. Once the pager is set, the premium list is filled through listShowProcess. The
     * two SuperApplication flags are cleared on the background thread right after posting, which
     * may be before the UI task runs.
     */
    public void afterDialog() {

        WeakReference<Thread> setTitle = new WeakReference<>(new Thread() {
            @Override
            public void run() {
                activ.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setBackIconRemove();
                        setTitleByAddress();
                        setLocationName("위치지정 ");
                        setLocationName2("| 내위치 |");

                        WeakReference<Thread> nextProcess = new WeakReference<>(new Thread() {
                            @Override
                            public void run() {
                                listShowProcess(((MainActivity) activ), (LinearLayout) activ.findViewById(R.id.nearby_me_premium_shops_list));
                            }
                        });

                        eventShowProcess((MainActivity) activ, (ViewPager) activ.findViewById(R.id.nearby_me_event), nextProcess);
                    }
                });
                SuperApplication.getGlobalApplicationContext().newMethodOpening = false;
                SuperApplication.getGlobalApplicationContext().locationGPSSearching = false;
            }
        });

        setTitle.get().start();
    }

    /**
     * Clears the list, drops pending layout work, and builds LoadingMethod and HomeMethod for
     * their constructor work without keeping them. The new HomeMethod fills the screen once.
     */
    public void setHomeMethodReArrange() {
        setTitleByAddress();
        recycleViewInLinearLayout((LinearLayout) activ.findViewById(R.id.nearby_me_premium_shops_list));

        layoutChangeEventByGPS();

        new WeakReference<>(new LoadingMethod(((MainActivity) activ))).get();
        new WeakReference<>(new HomeMethod(((MainActivity) activ), true));
    }

    /**
     * Fills the nearby screen: premium shops first, then every entry of shopList in its sorted
     * order, both with the nearby_me limits. isLast marks only the final array entry, so if that
     * entry is dropped by the 50 km limit, the last row shown keeps its divider.
     */
    public void nearbyMeMethodArrange(List<JSONObject> premiumList, LinearLayout home_premium_shops_list, LinearLayout home_shops_by_distance_list, JsonControl jsonControl) {
        if (premiumList != null) {
            for (int i = 0; i < premiumList.size(); i++) {
                premiumShopShow(home_premium_shops_list, premiumList.get(i), jsonControl, R.layout.nearby_me);
            }
        }
        Log.d("ws", "____________ : START HERE");
        if (SuperApplication.getGlobalApplicationContext().shopList != null) {
            for (int i = 0; i < SuperApplication.getGlobalApplicationContext().shopList.length; i++) {
                boolean isLast = i == SuperApplication.getGlobalApplicationContext().shopList.length - 1;
                shopsByDistanceShow(home_shops_by_distance_list, SuperApplication.getGlobalApplicationContext().shopList[i], isLast, jsonControl, R.layout.nearby_me);
            }
        }
        Log.d("ws", "____________ : END HERE");
        // When no distance rows were added, the section title is replaced with an HTML version
        // whose first word is red.
        if (home_shops_by_distance_list.getChildCount() <= 0) {
            ((TextView) activ.findViewById(R.id.home_shops_by_distance_title)).setText(Html.fromHtml("<font color='red'>거리순</font> 업체"));
        }

    }


    /**
     * Nearby rebuild: clears both lists, drops pending layout work, then refills from the cached
     * shopList without fetching shop data again.
     */
    public void setNearbyMeMethodReArrange() {
        setTitleByAddress();
        LinearLayout home_premium_shops_list = (LinearLayout) activ.findViewById(R.id.home_premium_shops_list);
        recycleViewInLinearLayout(home_premium_shops_list);

        LinearLayout home_shops_by_distance_list = (LinearLayout) activ.findViewById(R.id.home_shops_by_distance_list);
        recycleViewInLinearLayout(home_shops_by_distance_list);

        layoutChangeEventByGPS();

        JsonControl jsonControl = new JsonControl();
        List<JSONObject> premiumList = getPremiumList();
        nearbyMeMethodArrange(premiumList, home_premium_shops_list, home_shops_by_distance_list, jsonControl);

    }

    /**
     * Loads the event pager once on a background thread, then starts nextProcess from the UI
     * thread. If the pager already has child views, nothing runs, nextProcess included. Events are
     * fetched only when SuperApplication has none, and only those whose user_idx is 1 are shown.
     * With no matching events, the pager is collapsed to zero height. An exception in the UI task
     * is swallowed, and nextProcess does not start if the failure came before it.
     */
    public void eventShowProcess(MainActivity mainActivity, ViewPager viewPager, WeakReference<Thread> nextProcess) {
        WeakReference<Thread> eventShow = new WeakReference<Thread>(new Thread() {
            @Override
            public void run() {
                if (viewPager.getChildCount() > 0) return;
                List<JSONObject> eventList = new ArrayList<>();
                if (mainActivity.superApp.eventList == null) {
                    mainActivity.superApp.eventList = getJsonObjectsFromUrlData("https://www.app-backend.example/php/api/thaiinfo_events.php");
                }
                int size = 2;
                if (mainActivity.superApp.eventList != null) {
                    // Off-screen limit is the full event count minus one, at least 1: 5 events
                    // give 4, and one or zero give 1. A null list keeps 2, though no pages are
                    // added then.
                    size = mainActivity.superApp.eventList.length - 1;
                    if (size <= 0) size = 1;
                    for (int i = 0; i < mainActivity.superApp.eventList.length; i++) {
                        JSONObject jsonObject = mainActivity.superApp.eventList[i];
                        int eventUserIdx = mainActivity.getJc().getIntFromJsonObject(jsonObject, "user_idx");
                        if (eventUserIdx == 1) {
                            eventList.add(mainActivity.superApp.eventList[i]);
                        }
                    }
                }
                // Copied to a final local so the posted UI task can capture it.
                int sizeForOffScreenPageLimit = size;
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (eventList.size() > 0) {
                                viewPager.setOffscreenPageLimit(sizeForOffScreenPageLimit);
                                EfficientPagerAdapter eventAdapter = new EfficientPagerAdapter<>(R.layout.image_view_page, HomeEventViewHolder.class, eventList);
                                viewPager.setAdapter(eventAdapter);
                                viewPager.setCurrentItem(0);
                            } else {
                                // A zero-height param with full width hides the pager while
                                // keeping it in the layout.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                viewPager.setLayoutParams(params);
                            }
                            nextProcess.get().start();
                        } catch (Exception e) {

                        }
                    }
                });

            }
        });
        eventShow.get().start();
    }

    /**
     * Same as the three-argument overload, but with no follow-up thread and no try block around
     * the UI work.
     */
    public void eventShowProcess(MainActivity mainActivity, ViewPager viewPager) {
        WeakReference<Thread> eventShow = new WeakReference<Thread>(new Thread() {
            @Override
            public void run() {
                if (viewPager.getChildCount() > 0) return;
                List<JSONObject> eventList = new ArrayList<>();
                if (mainActivity.superApp.eventList == null) {
                    mainActivity.superApp.eventList = getJsonObjectsFromUrlData("https://www.app-backend.example/php/api/thaiinfo_events.php");
                }
                int size = 2;
                if (mainActivity.superApp.eventList != null) {
                    size = mainActivity.superApp.eventList.length - 1;
                    if (size <= 0) size = 1;
                    for (int i = 0; i < mainActivity.superApp.eventList.length; i++) {
                        JSONObject jsonObject = mainActivity.superApp.eventList[i];
                        int eventUserIdx = mainActivity.getJc().getIntFromJsonObject(jsonObject, "user_idx");
                        if (eventUserIdx == 1) {
                            eventList.add(mainActivity.superApp.eventList[i]);
                        }
                    }
                }
                int sizeForOffScreenPageLimit = size;
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (eventList.size() > 0) {
                            viewPager.setOffscreenPageLimit(sizeForOffScreenPageLimit);
                            EfficientPagerAdapter eventAdapter = new EfficientPagerAdapter<>(R.layout.image_view_page, HomeEventViewHolder.class, eventList);
                            viewPager.setAdapter(eventAdapter);
                            viewPager.setCurrentItem(0);
                        } else {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                            viewPager.setLayoutParams(params);
                        }
                    }
                });

            }
        });
        eventShow.get().start();
    }

    /**
     * Adds premium shops from shopList to the given layout, using the home layout's 60-child
     * limit. The loop runs on a background thread, but each card is built in its own UI task,
     * posted in list order. Nothing happens when the layout already has children or shopList is
     * null.
     */
    public void listShowProcess(MainActivity mainActivity, LinearLayout premiumShopsListLayout) {
        WeakReference<Thread> premiumShow = new WeakReference<Thread>(new Thread() {
            @Override
            public void run() {
                if (premiumShopsListLayout.getChildCount() > 0) return;
                if (mainActivity.superApp.shopList == null) return;
                for (int i = 0; i < mainActivity.superApp.shopList.length; i++) {
                    String isPremium = mainActivity.getJc().getStringFromJsonObject(mainActivity.superApp.shopList[i], "isPremium");
                    if (isValueY(isPremium)) {
                        // Copied into an effectively final local so the posted task sees this
                        // iteration's index.
                        int count = i;
                        mainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // shopList is read again when the task runs, so a reorder in
                                // between can show a different shop at that index.
                                premiumShopShow(premiumShopsListLayout, mainActivity.superApp.shopList[count], mainActivity.getJc(), R.layout.home);
                            }
                        });
                    }
                }
            }
        });
        premiumShow.get().start();

    }

    /**
     * Returns a new list of the shops whose isPremium is exactly "Y", in shopList's current order;
     * the list is empty when shopList is null.
     */
    public List<JSONObject> getPremiumList() {
        List<JSONObject> shopList = new ArrayList<JSONObject>();
        if (SuperApplication.getGlobalApplicationContext().shopList != null) {
            JsonControl jsonControl = new JsonControl();
            for (int i = 0; i < SuperApplication.getGlobalApplicationContext().shopList.length; i++) {
                String isPremium = jsonControl.getStringFromJsonObject(SuperApplication.getGlobalApplicationContext().shopList[i], "isPremium");
                if (isValueY(isPremium)) {
                    shopList.add(SuperApplication.getGlobalApplicationContext().shopList[i]);
                }
            }
        }
        return shopList;
    }

    /**
     * Clears pending layout-change notices in both SuperApplication and GeneralThreadPool, then
     * asks the VM for a collection; System.gc is only a request.
     */
    public void layoutChangeEventByGPS() {
        SuperApplication.getGlobalApplicationContext().layoutChangeNoticeJustRemove();
        GeneralThreadPool.getInstance().layoutChangeNoticeJustRemove();
        System.gc();
    }

    /**
     * Each child is passed to RecycleUtils before removeAllViews detaches them all.
     */
    private void recycleViewInLinearLayout(LinearLayout linearLayout) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            RecycleUtils.recurisveRecycle(view);
        }
        linearLayout.removeAllViews();
    }

    /**
     * Adds one distance row for a shop and fills it from the JSON. On the nearby screen it stops
     * once the list holds more than 100 children and skips shops farther than 50 000 m. A missing
     * distance is printed and the row is still added. Every row is followed by a divider unless
     * isLast, so each shop normally adds two children and the cap is reached after 51 rows.
     */
    public void shopsByDistanceShow(LinearLayout home_shops_by_distance_list, JSONObject jsonObject, boolean isLast, JsonControl jsonControl, int home_layout_id) {
        if (home_layout_id == R.layout.nearby_me) {
            if (home_shops_by_distance_list.getChildCount() > 100) return;
            try {
                double distance = jsonObject.getDouble("distance");
                if (distance > 50000) return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        WeakReference<View> home_shop_by_distance_inflate = new WeakReference<View>(View.inflate(activ, R.layout.home_shop_by_distance_inflate, null));
        View view = home_shop_by_distance_inflate.get();
        home_shops_by_distance_list.addView(view);
        if (!isLast) {
            WeakReference<View> line_divide_vertical = new WeakReference<>(View.inflate(activ, R.layout.line_divide_vertical, null));
            home_shops_by_distance_list.addView(line_divide_vertical.get());
        }

        String photo = jsonControl.getStringFromJsonObject(jsonObject, "list_photo");
        String price = jsonControl.getStringFromJsonObject(jsonObject, "reduced_price");
        String event1_set = jsonControl.getStringFromJsonObject(jsonObject, "isEvent1");
        String event2_set = jsonControl.getStringFromJsonObject(jsonObject, "isEvent2");
        String event3_set = jsonControl.getStringFromJsonObject(jsonObject, "isEvent3");

        setShopDetailListener(view, jsonObject, photo);

        WeakReference<ImageView> home_shop_by_distance_image = new WeakReference<ImageView>(view.findViewById(R.id.home_shop_by_distance_image));
        ImageView image = home_shop_by_distance_image.get();
        TextView home_shop_by_distance_name = (TextView) view.findViewById(R.id.home_shop_by_distance_name);
        ImageView home_shop_by_distance_star = (ImageView) view.findViewById(R.id.home_shop_by_distance_star);
        TextView home_shop_by_distance_point = (TextView) view.findViewById(R.id.home_shop_by_distance_point);
        ImageView home_shop_by_distance_marker = (ImageView) view.findViewById(R.id.home_shop_by_distance_marker);
        TextView home_shop_by_distance_distance = (TextView) view.findViewById(R.id.home_shop_by_distance_distance);
        TextView home_shop_by_distance_address = (TextView) view.findViewById(R.id.home_shop_by_distance_address);
        TextView home_shop_by_distance_price = (TextView) view.findViewById(R.id.home_shop_by_distance_price);
        TextView event1 = (TextView) view.findViewById(R.id.home_shop_by_distance_event1);
        TextView event2 = (TextView) view.findViewById(R.id.home_shop_by_distance_event2);
        TextView event3 = (TextView) view.findViewById(R.id.home_shop_by_distance_event3);

        // A price of "0" hides the label. Any other value must be an integer string and is shown
        // with grouping: "15000" becomes "15,000원".
        if (price.equalsIgnoreCase("0")) {
            home_shop_by_distance_price.setText("");
            home_shop_by_distance_price.setVisibility(View.GONE);
        } else {
            home_shop_by_distance_price.setText(String.format("%,d", Integer.valueOf(Integer.parseInt(price))) + "원");
            home_shop_by_distance_price.setVisibility(View.VISIBLE);
        }

        // Event flags here ignore case, so "y" also shows the badge, unlike isValueY.
        if (event1_set.equalsIgnoreCase("Y")) {
            event1.setVisibility(View.VISIBLE);
        } else {
            event1.setVisibility(View.GONE);
        }

        if (event2_set.equalsIgnoreCase("Y")) {
            event2.setVisibility(View.VISIBLE);
        } else {
            event2.setVisibility(View.GONE);
        }
        if (event3_set.equalsIgnoreCase("Y")) {
            event3.setVisibility(View.VISIBLE);
        } else {
            event3.setVisibility(View.GONE);
        }

        LinearLayout optionLayout1 = (LinearLayout) view.findViewById(R.id.home_shop_by_distance_option_layout1);
        LinearLayout optionLayout2 = (LinearLayout) view.findViewById(R.id.home_shop_by_distance_option_layout2);

        home_shop_by_distance_name.setText(jsonControl.getStringFromJsonObject(jsonObject, "name"));
        // This text is replaced right after by setPointData with the average.
        home_shop_by_distance_point.setText(jsonControl.getStringFromJsonObject(jsonObject, "point"));

        home_shop_by_distance_address.setText(jsonControl.getStringFromJsonObject(jsonObject, "address"));

        setPointData(jsonObject, home_shop_by_distance_point);
        // forecast true: unavailable options appear greyed in the row.
        setOptionAdaptProcess(jsonObject, optionLayout1, optionLayout2, true);

        // Glide loads the list photo asynchronously; the bitmap cache used by
        // setBitmapImageFromUrl is not used for it.
        if (photo != null) {
            Glide.with(activ).load("https://www.app-backend.example/thaiinfo/php/photo/uploads/" + photo)
                    .into(image);
        }
        setDistanceMark(jsonObject, home_shop_by_distance_distance);
    }

    /**
     * Adds one premium card plus a spacer. The cap counts children, and each card adds two. home
     * stops at more than 60 children, which allows 31 cards. nearby_me stops at more than 8, which
     * allows 5 cards, and also skips shops beyond 50 000 m. Event badges are read with getString,
     * so a missing isEvent field throws and leaves the remaining badges as inflated.
     */
    public void premiumShopShow(LinearLayout home_premium_shops_list, JSONObject jsonObject, JsonControl jsonControl, int home_layout_id) {
        int childCount = home_premium_shops_list.getChildCount();
         if (home_layout_id == R.layout.home) {
            if (childCount > 60) return;
        } else if  (home_layout_id == R.layout.nearby_me) {
            if (childCount > 8) return;
            try {
                double distance = jsonObject.getDouble("distance");
                if (distance > 50000) return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        WeakReference<View> home_premium_shop_inflate = new WeakReference<View>(View.inflate(activ, R.layout.home_premium_shop_inflate, null));
        View view = home_premium_shop_inflate.get();
        home_premium_shops_list.addView(view);
        WeakReference<View> view2 = new WeakReference<>(View.inflate(activ, R.layout.empty_between_layout, null));
        home_premium_shops_list.addView(view2.get());

        // From the third card on, when childCount is 4 or more before adding, the GPS-search and
        // new-method flags in SuperApplication are cleared.
        if (childCount > 2) {
            SuperApplication.getGlobalApplicationContext().newMethodOpening = false;
            SuperApplication.getGlobalApplicationContext().locationGPSSearching = false;
        }

        String photo = jsonControl.getStringFromJsonObject(jsonObject, "home_photo");

        setShopDetailListener(view, jsonObject, photo);

        WeakReference<ImageView> home_premium_shop_inflate_image = new WeakReference<ImageView>(view.findViewById(R.id.home_premium_shop_inflate_image));
        ImageView image = home_premium_shop_inflate_image.get();
        LinearLayout optionLayout1 = (LinearLayout) view.findViewById(R.id.home_premium_shop_inflate_option_layout1);
        LinearLayout optionLayout2 = (LinearLayout) view.findViewById(R.id.home_premium_shop_inflate_option_layout2);


        TextView event1 = (TextView) view.findViewById(R.id.home_shop_by_distance_event1);
        TextView event2 = (TextView) view.findViewById(R.id.home_shop_by_distance_event2);
        TextView event3 = (TextView) view.findViewById(R.id.home_shop_by_distance_event3);
        String event1_set;

        try {
            event1_set = jsonObject.getString("isEvent1");
            String event2_set = jsonObject.getString("isEvent2");
            String event3_set = jsonObject.getString("isEvent3");

            if (event1_set.equalsIgnoreCase("Y")) {
                event1.setVisibility(View.VISIBLE);
            } else {
                event1.setVisibility(View.GONE);
            }

            if (event2_set.equalsIgnoreCase("Y")) {
                event2.setVisibility(View.VISIBLE);
            } else {
                event2.setVisibility(View.GONE);
            }
            if (event3_set.equalsIgnoreCase("Y")) {
                event3.setVisibility(View.VISIBLE);
            } else {
                event3.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // forecast false: premium cards show only the options the shop has.
        setOptionAdaptProcess(jsonObject, optionLayout1, optionLayout2, false);

            if (photo != null) {
                // The nearby screen crops the photo to 1600 by 650, keeping the bottom; other
                // screens fit it inside the view.
                if (home_layout_id == R.layout.nearby_me) {
                    Glide.with(activ).load("https://www.app-backend.example/thaiinfo/php/photo/uploads/" + photo)
                            .apply(RequestOptions.bitmapTransform(new CropTransformation(1600, 650, CropTransformation.CropType.BOTTOM))).into(image);
                }else {
                    Glide.with(activ).load("https://www.app-backend.example/thaiinfo/php/photo/uploads/" + photo)
                            .fitCenter().into(image);
                }
            }
    }

    /**
     * Each call appends a new content block, and earlier ones stay.
     */
    public void setContent(LinearLayout contentLayout, String content) {
        View contentView = View.inflate(activ, R.layout.board_content, null);
        contentLayout.addView(contentView);
        TextView contentText = contentView.findViewById(R.id.board_content);
        contentText.setText(content);
    }

    /**
     * Applies an image picked through an Intent as the background. The image is decoded at
     * inSampleSize 4, a quarter of each side, so 4000 by 3000 becomes 1000 by 750. It is written
     * to the temp file by saveImage and then read back from that file. When there is no data, the
     * file cannot be opened or decoding fails, the temp file's current content is shown instead,
     * so an earlier pick stays visible.
     */
    public void setBackgroundImageFile(Intent data, int tempFile, LinearLayout backgroundLayout) {
        if (data != null) {
            Uri selectedImageUri = data.getData();
            AssetFileDescriptor parcelFileDescriptor = null;
            try {
                parcelFileDescriptor = activ.getContentResolver().openAssetFileDescriptor(selectedImageUri, "r");
            } catch (Exception e) {
                Log.e("DCTIRE", e.getMessage(), e);
            }
            if (parcelFileDescriptor != null) {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                Bitmap bm = null;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;
                bm = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                try {
                    // The descriptor is closed right after decoding, whether or not decoding
                    // worked.
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    Log.e("DCTIRE", e.getMessage(), e);
                }
                if (bm != null && bm.getByteCount() > 0) {
                    saveImage(bm, tempFile);
                    setBackGroundImage(backgroundLayout, tempFile);
                } else {
                    setBackGroundImage(backgroundLayout, tempFile);
                }
            } else {
                setBackGroundImage(backgroundLayout, tempFile);
            }
        } else {
            setBackGroundImage(backgroundLayout, tempFile);
        }
    }

    /**
     * Same flow as setBackgroundImageFile, but the result goes into an ImageView.
     */
    public void setLogoImageFile(Intent data, int tempFile, ImageView logoImage) {
        if (data != null) {
            Uri selectedImageUri = data.getData();
            AssetFileDescriptor parcelFileDescriptor = null;
            try {
                parcelFileDescriptor = activ.getContentResolver().openAssetFileDescriptor(selectedImageUri, "r");
            } catch (Exception e) {
                Log.e("DCTIRE", e.getMessage(), e);
            }
            if (parcelFileDescriptor != null) {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                Bitmap bm = null;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;
                bm = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    Log.e("DCTIRE", e.getMessage(), e);
                }
                if (bm != null && bm.getByteCount() > 0) {
                    saveImage(bm, tempFile);
                    setLogoImage(logoImage, tempFile);
                } else {
                    setLogoImage(logoImage, tempFile);
                }
            } else {
                setLogoImage(logoImage, tempFile);
            }
        } else {
            setLogoImage(logoImage, tempFile);
        }
    }

    /**
     * BitmapFactory.decodeFile returns null for a missing or unreadable file, and setting that
     * clears the image.
     */
    public void setLogoImage(ImageView logoImage, int tempFile) {
        File file = CustomStaticMethod.getTempFile(tempFile);
        logoImage.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
    }

    /**
     * A missing or undecodable file yields a null drawable, which removes the background.
     */
    public void setBackGroundImage(LinearLayout backgroundLayout, int tempFile) {
        File file = CustomStaticMethod.getTempFile(tempFile);
        backgroundLayout.setBackground(BitmapDrawable.createFromPath(file.getAbsolutePath()));
    }

    /**
     * Overwrites the temp file at JPEG quality 100.
     */
    public void saveImage(Bitmap bitmap, int tempfileIndex) {
        Log.e("DCTIRE", "saveImage");
        File file = CustomStaticMethod.getTempFile(tempfileIndex);
        FileOutputStream out = null;
        try {
            // Opening the stream truncates any earlier image. Only an open failure is caught here,
            // and the stream is closed in finally either way.
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (FileNotFoundException e) {
            Log.e("DCTIRE", e.getMessage(), e);
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException e) {
                Log.e("DCTIRE", e.getMessage(), e);
            }
        }
    }

    /**
     * Stops typing, hides the cursor and removes focusability, while the text stays visible.
     */
    public void setEditTextDisabled(EditText editText) {
        editText.setKeyListener(null);
        editText.setCursorVisible(false);
        editText.setPressed(false);
        editText.setFocusable(false);
    }

    /**
     * Passes five levels to the polygon view, sets its radius ratio to 0.3 and turns it 270
     * degrees.
     */
    public void setTireOctagonValue(int tire1Value, int tire2Value, int tire3Value, int tire4Value, int tire5Value, ComplexPolygonView octagon) {
        int[] tireValues = {tire1Value, tire2Value, tire3Value, tire4Value, tire5Value};
        octagon.setLevel(tireValues);
        octagon.setShapeRadiusRatio(0.3f);
        octagon.invalidate();
        octagon.setRotation(270);
    }

    /**
     * Only exactly "C" counts; null and every other value give false.
     */
    public boolean checkUserTypeAsCompany(String userType) {
        if (userType == null) return false;
        if (userType.equals("C")) return true;
        else return false;
    }

    public String getUserType(String userType) {
        return "U";
    }

    public String getUserType(JSONObject jsonObject) {
        JsonControl jsonControl = new JsonControl();
        return jsonControl.getStringFromJsonObject(jsonObject, "type");
    }

    /**
     * Requests fine location, coarse location and CALL_PHONE in one prompt; the answer arrives in
     * the Activity's callback with REQUEST_CODE_PERMISSION_REGISTER.
     */
    public void api23permissionProcess() {
        api23permissionRequest(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION
                , android.Manifest.permission.ACCESS_COARSE_LOCATION
                , android.Manifest.permission.CALL_PHONE}, Constant.REQUEST_CODE_PERMISSION_REGISTER);
    }

    /**
     * Activity.requestPermissions exists from API 23, and its result is delivered asynchronously.
     */
    public void api23permissionRequest(String[] permList, int requestCode) {
        activ.requestPermissions(permList, requestCode);
    }

    public boolean api23permissionCheck(String permit) {
        if (activ.checkSelfPermission(permit) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public void activateMethod(Class classNow) {
        activateMethod(classNow, null, -1);
    }

    /**
     * Unlike getPhoneNum, this neither requests permission nor shows a toast: it returns null when
     * READ_SMS, READ_PHONE_NUMBERS and READ_PHONE_STATE are all denied. Every "+82" in the number
     * is replaced by "0", so "+821012345678" becomes "01012345678".
     */
    public String getPhoneNumber() {
        TelephonyManager telManager = (TelephonyManager) activ.getSystemService(activ.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(activ.getBaseContext(), android.Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activ.getBaseContext(), android.Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activ.getBaseContext(), android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        String phoneNum = telManager.getLine1Number();
        if (phoneNum != null && phoneNum.contains("+82"))
            phoneNum = phoneNum.replace("+82", "0");
        return phoneNum;
    }

    /**
     * The extra is added only when param is not -1, so -1 cannot be passed as a real value.
     */
    public void activateMethod(Class classNow, String paramName, int param) {
        Intent intent = new Intent(activ, classNow);
        if (param != -1) intent.putExtra(paramName, param);
        activ.startActivity(intent);
    }

    /**
     * Cache entries are keyed by the photo name callers pass, not by the full URL.
     */
    public Bitmap getBitmapCache(String url) {
        if (url == null) return null;
        ImageCache imageCache = ImageCacheFactory.getInstance().get();
        Bitmap bitmap = imageCache.getBitmap(url);
        return bitmap;
    }

    /**
     * Null keys and null bitmaps are ignored, so a failed download is never cached and is tried
     * again next time.
     */
    public void setBitmapCache(String url, Bitmap bitmap) {
        if (url == null || bitmap == null) return;
        ImageCache imageCache = ImageCacheFactory.getInstance().get();
        imageCache.addBitmap(url, bitmap);
    }

    public Bitmap getPhotoFromUrl(String url, String photo, int width, int height, int priority, int layoutId) {
        return getPhotoFromUrl(url, photo, width, height, priority, layoutId, false);
    }

    /**
     * Returns the cached bitmap for photo, or downloads url plus photo through PhotoGet and waits
     * for it. Names of three characters or fewer are not downloaded. An interruption or task
     * failure is logged and gives null.
     */
    public Bitmap getPhotoFromUrl(String url, String photo, int width, int height, int priority, int layoutId, boolean ignore) {
        if (url == null) return null;
        if (url.equals("null")) return null;
        Bitmap bitmap = getBitmapCache(photo);
        if (bitmap == null && photo != null && photo.length() > 3) {
            PhotoGet get = null;
            get = new WeakReference<PhotoGet>(new PhotoGet(url + photo, width, height, priority, layoutId, ignore)).get();
            try {
                bitmap = get.execute().get();
                setBitmapCache(photo, bitmap);
            } catch (InterruptedException e) {
                Log.e("photo", e.getMessage(), e);
            } catch (ExecutionException e) {
                Log.e("photo", e.getMessage(), e);
            }
        }
        return bitmap;
    }

    /**
     * Converts dp to pixels by the display density and truncates: 10 dp at density 2.625 is 26.25,
     * returned as 26.
     */
    public int getDisplayPixel(int dp) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activ.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int pixel = (int) (dp * displayMetrics.density);
        return pixel;
    }

    /**
     * Sums each object's "point". A missing or non-numeric point stops the loop, and the sum so
     * far is returned, so later items are not counted.
     */
    public int getChargeData(JSONObject[] jsonData) {
        int charge = 0;

        if (jsonData != null && jsonData.length > 0) {
            try {
                for (int i = 0; i < jsonData.length; i++) {
                    JSONObject jsonObject = jsonData[i];
                    charge += jsonObject.getInt("point");
                }
            } catch (JSONException e) {
                Log.e("log", "charge data parsing error");
            }
        }
        return charge;
    }

    /**
     * Shows a two-button dialog whose cancel listener is empty.
     */
    public void customSelectDialog(String left, String center, View.OnClickListener onClickListener, String msg) {
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        SelectDialog dialog = new SelectDialog(activ, msg, left, center, onClickListener, cancelListener);
        dialog.setDialogView(View.inflate(activ, R.layout.popup_select, null));
    }

    public void customSelectDialog(String left, String center, View.OnClickListener onClickListener, View.OnClickListener cancelListener, String msg) {
        SelectDialog dialog = new SelectDialog(activ, msg, left, center, onClickListener, cancelListener);
        dialog.setDialogView(View.inflate(activ, R.layout.popup_select, null));
    }

    /**
     * Plain platform toast, unlike customToast, which goes through CustomToast.getInstance.
     */
    public void toast(String msg) {
        Toast.makeText(activ, msg, Toast.LENGTH_SHORT).show();
    }

    public void customToast(String msg) {
        CustomToast.getInstance(activ).showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Indeterminate and not cancelable by the user, so loadingDialogClose must be called to remove
     * it.
     */
    public void loadingDialog() {
        loagindDialog = ProgressDialog.show(activ, "로딩중", "Loading. Please wait...", true, false);
    }

    public void loadingDialogClose() {
        if (loagindDialog != null) {
            loagindDialog.dismiss();
        }
    }

    /**
     * Parses str through JsonControl and returns its "result" integer.
     */
    public int getResult(String str) {
        JsonControl jsonControl = new JsonControl();
        int result = jsonControl.getIntFromJsonObject(str, "result");
        return result;
    }

    /**
     * Returns null for a null object or a missing key; the exception is printed.
     */
    public String getStrDataFromJson(JSONObject jsonObject, String paramName) {
        if (jsonObject != null) {
            try {
                return jsonObject.getString(paramName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns -1 for a null object or a missing key, so it cannot be told apart from a stored -1.
     */
    public int getIntDataFromJson(JSONObject jsonObject, String paramName) {
        if (jsonObject != null) {
            try {
                return jsonObject.getInt(paramName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Asks the user to confirm moving on, with allItemCount in the message. Continuing opens
     * classNow and finishes the current Activity; the cancel listener is empty.
     */
    public void showMessageForIntrstData(Class<?> classNow, int allItemCount) {
        View.OnClickListener continueListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activ.startActivity(new Intent(activ, classNow));
                activ.finish();
            }
        };

        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        String msg = "총 " + allItemCount + "개의 항목을 체크하셨습니다. 항목을 선택하지 않으면 다른 회원들의 프로필에서 이 항목 정보를 열람 할 수 없습니다. ";
        SelectDialog dialog = new SelectDialog(activ, msg, "계속하기", "취소", continueListener, cancelListener);
        dialog.setDialogView(View.inflate(activ, R.layout.popup_select, null));
    }

    /**
     * Same confirm-and-leave pattern as showMessageForIntrstData, with a fixed message about the
     * length of the self-introduction.
     */
    public void showMessageForIntroduceData(Class<?> classNow) {
        View.OnClickListener continueListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activ.startActivity(new Intent(activ, classNow));
                activ.finish();
            }
        };

        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        String msg = "자기소개가 10자 이하이면 다른 회원들의 자기소개 내용을 볼 수 없습니다.";
        SelectDialog dialog = new SelectDialog(activ, msg, "계속하기", "취소", continueListener, cancelListener);
        dialog.setDialogView(View.inflate(activ, R.layout.popup_select, null));
    }

    /**
     * Same confirm-and-leave pattern, with a fixed message about leaving the item unselected.
     */
    public void showMessageForLevelData(Class<?> classNow) {
        View.OnClickListener continueListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activ.startActivity(new Intent(activ, classNow));
                activ.finish();
            }
        };

        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        String msg = "이 항목을 선택하지 않으면 다른 회원들의 프로필에서 이 항목 정보를 열람 할 수 없습니다. ";
        SelectDialog dialog = new SelectDialog(activ, msg, "계속하기", "취소", continueListener, cancelListener);
        dialog.setDialogView(View.inflate(activ, R.layout.popup_select, null));
    }

    /**
     * Builds a Kakao share location card titled "name (address)", with imgUrl as its image; url is
     * passed both to the Content and as the template's first argument. Sharing runs only when
     * Kakao sharing is available on the device, and otherwise nothing happens. On success the
     * returned intent is started from the held Activity, and the callback returns null as its Unit
     * value.
     */
    public void sendKakaoMessage(String imgUrl, String url, String name, String address) {
        String title = name + " (" + address + ")";
        Content params = new Content(title, imgUrl, new Link("https://developers.com", "https://developers.kakao.com"), url);
        LocationTemplate templateParams = new LocationTemplate(url, params, name, null, null, null);

        Map<String, String> serverCallbackArgs = new HashMap<String, String>();
        serverCallbackArgs.put("user_id", "${current_user_id}");
        serverCallbackArgs.put("product_id", "${shared_product_id}");

        if (ShareClient.getInstance().isKakaoTalkSharingAvailable(activ)) {
            ShareClient.getInstance().shareDefault(activ, templateParams, new Function2<SharingResult, Throwable, Unit>() {
                @Override
                public Unit invoke(SharingResult sharingResult, Throwable e) {
                    if (e != null) {
                        Log.e("ws", "카카오톡 공유 실패", e);
                    } else if (sharingResult != null) {
                        Log.d("ws", "카카오톡 공유 성공 " + sharingResult.getIntent());
                        activ.startActivity(sharingResult.getIntent());

                        Log.w("ws", "Warning Msg: " + sharingResult.getWarningMsg());
                        Log.w("ws", "Argument Msg: " + sharingResult.getArgumentMsg());
                    }
                    return null;
                }
            });
        }
    }

    public void showSelect(String msg, View.OnClickListener presentListener, View.OnClickListener cancelListener) {
        SelectDialog dialog = new SelectDialog(activ, msg, presentListener, cancelListener);
        dialog.setDialogView(View.inflate(activ, R.layout.popup_select, null));
    }

    public void showSelect(String msg, String positive, String negative, View.OnClickListener presentListener, View.OnClickListener cancelListener) {
        SelectDialog dialog = new SelectDialog(activ, msg, positive, negative, presentListener, cancelListener);
        dialog.setDialogView(View.inflate(activ, R.layout.popup_select, null));
    }

    /**
     * Returns false at once for an empty value, without sending a request. Otherwise it posts
     * paramName=value and looks at the first returned object. When the response has data, the
     * result is true if that object lacks paramName and false if it has it. A response with no
     * object, or with no data, also gives true.
     */
    public boolean doubleCheck(String paramName, String value, String url) {
        if (value.equals("")) return false;
        String jsonResult = getDataFromUrl(url, paramName, value);

        JsonControl jsonControl = new JsonControl();
        JSONObject jsonObject = jsonControl.getFirstJsonObjectFromData(jsonResult);
        if (jsonObject != null) {
            String checkedValue = jsonControl.getStringFromJsonObject(jsonObject, paramName);
            if (jsonControl.getJsonDataSize() > 0) {
                if (checkedValue == null)
                    return true;
                else
                    return false;
            }
        }
        return true;
    }

    /**
     * Posts the paired arrays and returns the response's "result" integer; -1 comes back only when
     * the body is null.
     */
    public int getResultFromUrlData(String url, String[] paramName, String[] value) {
        String jsonResult = getDataFromUrl(url, paramName, value);
        if (jsonResult != null) {
            JsonControl jsonControl = new JsonControl();
            int result = jsonControl.getIntFromJsonObject(jsonResult, "result");
            return result;
        }
        return -1;
    }

    public int getResultFromUrlData(String url, String paramName, String value) {
        String jsonResult = getDataFromUrl(url, paramName, value);
        if (jsonResult != null) {
            JsonControl jsonControl = new JsonControl();
            int result = jsonControl.getIntFromJsonObject(jsonResult, "result");
            return result;
        }
        return -1;
    }

    /**
     * Fetches url without parameters and returns every object JsonControl parses from the body, or
     * null when the body is null.
     */
    public JSONObject[] getJsonObjectsFromUrlData(String url) {
        String jsonResult = getDataFromUrl(url);
        if (jsonResult != null) {
            JsonControl jsonControl = new JsonControl();
            jsonControl.jsonParsingToObject(jsonResult);
            JSONObject[] jsonObjects = jsonControl.getJsonDatas();
            return jsonObjects;
        }
        return null;
    }

    public JSONObject[] getJsonObjectsFromUrlData(String url, String paramName, String value) {
        String jsonResult = getDataFromUrl(url, paramName, value);
        if (jsonResult != null) {
            JsonControl jsonControl = new JsonControl();
            jsonControl.jsonParsingToObject(jsonResult);
            JSONObject[] jsonObjects = jsonControl.getJsonDatas();
            return jsonObjects;
        }
        return null;
    }

    public JSONObject[] getJsonObjectsFromUrlData(String url, String[] paramName, String[] value) {
        String jsonResult = getDataFromUrl(url, paramName, value);
        if (jsonResult != null) {
            JsonControl jsonControl = new JsonControl();
            jsonControl.jsonParsingToObject(jsonResult);
            JSONObject[] jsonObjects = jsonControl.getJsonDatas();
            return jsonObjects;
        }
        return null;
    }

    /**
     * Returns the integer field of the first object in the response, or -1 when there is no
     * object, no field or a non-numeric value; every exception is swallowed.
     */
    public int getIntFromUrlData(String url, String[] paramName, String[] value, String field) {
        String jsonResult = getDataFromUrl(url, paramName, value);
        if (jsonResult != null) {
            JsonControl jsonControl = new JsonControl();
            JSONObject jsonObject = jsonControl.getFirstJsonObjectFromData(jsonResult);
            try {
                return jsonObject.getInt(field);
            } catch (Exception e) {

            }
        }
        return -1;
    }

    public int getIntFromUrlData(String url, String paramName, String value, String field) {
        String jsonResult = getDataFromUrl(url, paramName, value);
        if (jsonResult != null) {
            JsonControl jsonControl = new JsonControl();
            JSONObject jsonObject = jsonControl.getFirstJsonObjectFromData(jsonResult);
            try {
                return jsonObject.getInt(field);
            } catch (Exception e) {

            }
        }
        return -1;
    }

    /**
     * String counterpart of getIntFromUrlData: any failure gives null.
     */
    public String getStringFromUrlData(String url, String paramName, String value, String field) {
        String jsonResult = getDataFromUrl(url, paramName, value);
        if (jsonResult != null) {
            JsonControl jsonControl = new JsonControl();
            JSONObject jsonObject = jsonControl.getFirstJsonObjectFromData(jsonResult);
            try {
                return jsonObject.getString(field);
            } catch (Exception e) {

            }
        }
        return null;
    }

    public String getStringFromUrlData(String url, String[] paramName, String[] value, String field) {
        String jsonResult = getDataFromUrl(url, paramName, value);
        if (jsonResult != null) {
            JsonControl jsonControl = new JsonControl();
            JSONObject jsonObject = jsonControl.getFirstJsonObjectFromData(jsonResult);
            try {
                return jsonObject.getString(field);
            } catch (Exception e) {

            }
        }
        return null;
    }

    /**
     * Hex-encodes the MD5 of str's bytes in the platform's default charset. Adding 256 before
     * formatting keeps two digits per byte: 0x0A gives 266, which is "10a" in hex, and
     * substring(1) leaves "0a". Returns null if MD5 is not available.
     */
    public String createMD5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes());
            byte[] messageDigest = digest.digest();

            StringBuffer md5 = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                md5.append(Integer.toString((messageDigest[i] & 0xFF) + 256, 16).substring(1));
            return md5.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Connectivity is checked only to warn the user: the request is still made when offline. This
     * variant sends no parameters and passes Constant.METHOD_TYPE_DELETE as its request type.
     */
    public String getDataFromUrl(String url) {
        if (!CustomStaticMethod.internetCheck(activ)) customToast("인터넷에 연결할 수 없습니다.");
        return getConnectionTaskData(url, null, Constant.METHOD_TYPE_DELETE);
    }

    /**
     * Builds form pairs by index from the two arrays. valueName's length sets the count, so value
     * must be at least as long. If either array is null, no parameters are sent.
     */
    public String getDataFromUrl(String url, String[] valueName, String[] value) {
        if (!CustomStaticMethod.internetCheck(activ)) customToast("인터넷에 연결할 수 없습니다.");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (valueName != null && value != null) {
            for (int i = 0; i < valueName.length; i++) {
                params.add(new BasicNameValuePair(valueName[i], value[i]));
            }
        }
        return getConnectionTaskData(url, params, Constant.METHOD_TYPE_POST);
    }

    /**
     * Adds the single pair only when both name and value are non-null.
     */
    public String getDataFromUrl(String url, String valueName, String value) {
        if (!CustomStaticMethod.internetCheck(activ)) customToast("인터넷에 연결할 수 없습니다.");

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (valueName != null && value != null) {
            params.add(new BasicNameValuePair(valueName, value));
        }
        return getConnectionTaskData(url, params, Constant.METHOD_TYPE_POST);
    }

    /**
     * Runs HttpConnectionTask and blocks until it completes, which holds the calling thread for
     * the whole request. A response code of 0 from the task returns its body. Any other code
     * returns a fixed failure message instead of null, and that message then reaches the JSON
     * parsers. Every returned string is also logged.
     */
    private String getConnectionTaskData(String url, List<NameValuePair> params, int requestType) {
        ArrayList<String> results = new ArrayList<String>();
        ArrayList<String> errors = new ArrayList<String>();
        HttpConnectionTask connectionTask = new HttpConnectionTask(url, params, results, errors, requestType, activ);
        try {
            // An interruption or failure is only printed; the response code checked below still
            // decides what is returned.
            connectionTask.execute().get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        String dataForReturn = "";
        if (connectionTask.getResponse() == 0) {
            dataForReturn = connectionTask.getBody();
        } else {
            dataForReturn = "연결실패: 인터넷 연결상태를 확인해주세요";
        }
        Log.e("http", dataForReturn);
        return dataForReturn;
    }

    /**
     * Returns -1 for a missing or non-numeric field; a null object throws, since only
     * JSONException is caught.
     */
    public int getJsonIntData(JSONObject jsonObject, String paramName) {
        try {
            return jsonObject.getInt(paramName);
        } catch (JSONException e) {
            return -1;
        }
    }

    /**
     * Looks the name up with GET_ACTIVITIES; only NameNotFoundException maps to false.
     */
    public boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * When the named package is found, it starts a plain-text ACTION_SEND with no target package
     * set. Otherwise it opens the web share page in a browser. UnsupportedEncodingException from
     * the encoder is ignored.
     */
    public void sendTwitterMessage(Context context) {
            try {
                if (isPackageInstalled("com.twitter.android.PostActivity", context)) {
                    String tweetUrl = String.format("http://twitter.com/intent/tweet?text=%s", URLEncoder.encode("아마 좋은일이~~~~", "utf-8"));
                    Intent intent = new Intent();
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    intent.putExtra(Intent.EXTRA_TEXT, "Content to share");
                    intent.setType("text/plain");
                    intent.setAction(Intent.ACTION_SEND);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse("http://twitter.com/intent/tweet?text=&url=http://naver.com"));
                    context.startActivity(intent);
                }
            } catch (UnsupportedEncodingException e) {
            }

    }

    /**
     * Builds a plain-text share with a fixed subject and link. When the checked package is
     * installed, the first ACTION_SEND activity whose package starts with that name is chosen. If
     * none matches, or the app is not installed, a toast asks the user to install it and a web
     * share page for this app's store listing opens through a chooser.
     */
    public void sendFacebookShare(Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // Fill it with Data
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "나눔Tv");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "http://www.ajunews.com/view/20140609101252520");

        if (isPackageInstalled("com.facebook.katana", context)) {

            // When facebook exists, find the activity app in the list
            List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(shareIntent, 0);

            boolean found = false;

            for (ResolveInfo info : resInfo) {
                if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                    shareIntent.setPackage(info.activityInfo.packageName);
                    found = true;
                    break;
                }
            }
            if (found) {
                context.startActivity(shareIntent);
            } else {
                Toast.makeText(context, "페이스북 앱 설치 후 이용해주세요.", Toast.LENGTH_SHORT).show();

                String url = "https://www.facebook.com/sharer/sharer.php?u=https://play.google.com/store/apps/details?id=" + context.getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activ.startActivity(Intent.createChooser(intent, "선택"));
            }
        } else {
            Toast.makeText(context, "페이스북 앱 설치 후 이용해주세요.", Toast.LENGTH_SHORT).show();

            String url = "https://www.facebook.com/sharer/sharer.php?u=https://play.google.com/store/apps/details?id=" + context.getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activ.startActivity(Intent.createChooser(intent, "선택"));
        }
    }

    /**
     * Returns the checked button's position among the group's children, or -1 when none is
     * checked, since the -1 id finds no view.
     */
    public int getIndexFromRadioGroup(RadioGroup radioGroup) {
        int radiogroupIndex = radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()));
        return radiogroupIndex;
    }

    /**
     * Returns an empty string when no button is checked.
     */
    public String getTextFromRadioGroup(RadioGroup radioGroup) {
        RadioButton checkBtn = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
        if (checkBtn != null) {
            String checkBtnText = checkBtn.getText().toString();
            return checkBtnText;
        } else {
            return "";
        }

    }

    public void checkStayAbroad() {
    }

}
