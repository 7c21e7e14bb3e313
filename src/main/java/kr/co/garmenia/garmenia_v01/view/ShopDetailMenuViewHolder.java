/*
 * Builds one page of the shop detail pager per holder, and the bind position picks the page.
 * Position 0 shows the shop's images, stars, address and share link, and may open the shop event
 * screen. Position 1 shows a map with a marker plus navigation and address-copy actions, and
 * position 2 lists reviews with edit, delete, report and block actions. updateView inflates the
 * page once into menuLayout and hands the shop JSON to the matching builder. Calls that take a
 * URL, such as getJsonObjectsFromUrlData, run in the calling thread, while widget changes are
 * posted through activ.runOnUiThread. The location builder stores coordinates in fields that the
 * map ready callback reads later, and the review builder sets isThisUserWrited row by row before
 * the write button is wired or collapsed.
 */
package kr.co.garmenia.garmenia_v01.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.kakao.sdk.navi.NaviClient;
import com.kakao.sdk.navi.model.CoordType;
import com.kakao.sdk.navi.model.NaviOption;
import com.kakao.vectormap.KakaoMap;
import com.kakao.vectormap.KakaoMapReadyCallback;
import com.kakao.vectormap.LatLng;
import com.kakao.vectormap.MapLifeCycleCallback;
import com.kakao.vectormap.MapView;
import com.kakao.vectormap.camera.CameraUpdateFactory;
import com.kakao.vectormap.label.LabelOptions;
import com.kakao.vectormap.label.LabelStyle;
import com.kakao.vectormap.label.LabelStyles;
import com.kakao.vectormap.label.LabelTextStyle;

import java.lang.ref.WeakReference;

import kr.co.garmenia.garmenia_v01.R;
import kr.co.garmenia.garmenia_v01.ShopEventActivity;
import kr.co.garmenia.garmenia_v01.SuperApplication;
import kr.co.garmenia.garmenia_v01.WriteActivity;
import kr.co.garmenia.garmenia_v01.adapter.CustomEfficientViewHolder_Detail;
import kr.co.garmenia.garmenia_v01.functions.CustomToast;
import kr.co.garmenia.garmenia_v01.method.ShopDetailMethod;

import org.json.JSONObject;

/**
 * Relies on the base holder for jc, cm, activ, activ_detail, getLastBindPosition,
 * findViewByIdEfficient, getContext and getResources, none of which are declared here.
 */
public class ShopDetailMenuViewHolder extends CustomEfficientViewHolder_Detail {
    /**
     * Static, so every holder shares one value. It is passed as the first argument to
     * deleteAction, reportAction and blockAction below, and nothing in this class assigns it.
     */
    public static WriteActivity activ_write;
    /**
     * Container from the holder's own layout, and updateView adds the inflated page into it.
     */
    LinearLayout menuLayout;
    /**
     * -1 means no page has been built yet. Once updateView picks a layout, the guard at its top
     * makes every later bind return at once, so each holder builds its page one time. An unknown
     * position leaves it at -1, so the next bind tries again.
     */
    int layoutId = -1;

    /**
     * Whether any listed review belongs to the logged-in user. It starts false, and because the
     * page is built once, only the single review pass sets it.
     */
    boolean isThisUserWrited = false;

    public ShopDetailMenuViewHolder(View v) {
        super(v);
        menuLayout = (LinearLayout) findViewByIdEfficient(R.id.shop_detail_pager_layout);
    }

    @Override
    protected void updateView(Context context, JSONObject json) {
        // The page is already built, and rebinding must not add a second copy into menuLayout.
        if (layoutId != -1) return;

        // Position selects the page: 0 is info, 1 is location and 2 is reviews. For example,
        // position 1 sets layoutId to the location layout and later calls
        // shopDetailLocationNoticeAction.
        switch (getLastBindPosition()) {
            case 0 : layoutId = R.layout.shop_detail_info_detail; break;
            case 1	: layoutId = R.layout.shop_detail_location_notice; break;
            case 2	: layoutId = R.layout.shop_detail_writing_after_use; break;
            default : layoutId = -1; break;
        }

        if (layoutId != -1) {
            // Only the review page uses the shop index, and it receives it as text.
            int shopIdx = jc.getIntFromJsonObject(json, "idx");
            // Inflated without a parent, so each builder below finds its widgets in this view
            // rather than in menuLayout.
            View areaInflate = View.inflate(activ, layoutId, null);
            menuLayout.addView(areaInflate);
            if (layoutId == R.layout.shop_detail_info_detail) {
                shopDetailInfoDetailAction(areaInflate, json);
            } else if (layoutId == R.layout.shop_detail_location_notice) {
                shopDetailLocationNoticeAction(areaInflate, json);
            } else if (layoutId == R.layout.shop_detail_writing_after_use) {
                // Integer.toString gives the text the review request sends as user_idx.
                shopDetailWritingAfterUseAction(areaInflate, Integer.toString(shopIdx));
            }
        }
    }

    /**
     * Fills the info page in three steps. Image loads start here directly, then stars, options,
     * address and share link are set in one UI-thread runnable, and finally the shop's events
     * decide whether ShopEventActivity opens.
     */
    private void shopDetailInfoDetailAction(View inflatedView, JSONObject json) {
        ImageView bigImage = (ImageView) inflatedView.findViewById(R.id.shop_detail_info_detail_big_image);
        ImageView programImage = (ImageView) inflatedView.findViewById(R.id.shop_detail_info_detail_programs);
        ImageView explainImage = (ImageView) inflatedView.findViewById(R.id.shop_detail_info_detail_text_explain_image);
        TextView addr = (TextView) inflatedView.findViewById(R.id.shop_detail_info_detail_address);
        // These star ids are the same ids the review rows use in writingAfterUseShow.
        ImageView shop_detail_discount_inflate_star1 = inflatedView.findViewById(R.id.shop_detail_writing_after_use_inflate_star1);
        ImageView shop_detail_discount_inflate_star2 = inflatedView.findViewById(R.id.shop_detail_writing_after_use_inflate_star2);
        ImageView shop_detail_discount_inflate_star3 = inflatedView.findViewById(R.id.shop_detail_writing_after_use_inflate_star3);
        ImageView shop_detail_discount_inflate_star4 = inflatedView.findViewById(R.id.shop_detail_writing_after_use_inflate_star4);
        ImageView shop_detail_discount_inflate_star5 = inflatedView.findViewById(R.id.shop_detail_writing_after_use_inflate_star5);
        ImageView kakaoLink = (ImageView) inflatedView.findViewById(R.id.shop_detail_info_detail_kakao_link);
        TextView point = (TextView) inflatedView.findViewById(R.id.shop_detail_info_detail_point_text);
        TextView peopleTextView = (TextView) inflatedView.findViewById(R.id.shop_detail_info_detail_point_people_text);

        // Each image loads only when its file name is present, and the name is appended to the
        // uploads path. A missing name leaves the view as the layout set it.
        String photo = jc.getStringFromJsonObject(json, "detail_photo");
        if (photo != null) {
            RequestOptions options = new RequestOptions();
            // fitCenter with override scales the bitmap to fit inside a 4000 by 4000 box while
            // keeping its aspect ratio, and the high priority puts it ahead of the other two
            // loads.
            options = options.priority(Priority.HIGH).fitCenter().override(4000,4000);

            // activ_detail is the Glide context, so these loads follow that activity's lifecycle.
            Glide.with(activ_detail)
                    .asBitmap()
                    .load("https://www.shopguide.example/php/photo/uploads/" + photo)
                    .apply(options).into(bigImage);

            Log.d("ws", "___MAIN:"+Target.SIZE_ORIGINAL);
        }

        String programPhoto = jc.getStringFromJsonObject(json, "program_photo");
        // The program and explain images use default options with only fitCenter, not the high
        // priority or size bound of the big image.
        if (programPhoto != null) {
            Glide.with(activ_detail).load("https://www.shopguide.example/php/photo/uploads/"+programPhoto).fitCenter().into(programImage);
        }

        String explainPhoto = jc.getStringFromJsonObject(json, "explain_photo");
        if (explainPhoto != null) {
            Glide.with(activ_detail).load("https://www.shopguide.example/php/photo/uploads/"+explainPhoto).fitCenter().into(explainImage);
        }

        // All widget setup for this page is posted to the UI thread together, after the image
        // loads have been started.
        activ.runOnUiThread(new Runnable() { public void run() {
            // Fills five stars plus the score and people-count texts from the shop JSON.
            cm.setStarByPoint(shop_detail_discount_inflate_star1, shop_detail_discount_inflate_star2,
                    shop_detail_discount_inflate_star3, shop_detail_discount_inflate_star4, shop_detail_discount_inflate_star5,
                    point, peopleTextView, json);

            cm.setOptionsWithIconMenu(inflatedView, json);

            addr.setText(jc.getStringFromJsonObject(json, "address"));
            // Tapping the address copies whatever text it currently shows.
            addr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cm.copyToClipboard(activ, addr.getText().toString());
                }
            });

            // Shares the shop with a message built at click time from list_photo as an uploads
            // URL, plus address, name and phone.
            kakaoLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // These locals shadow the outer photo string and addr view, so this block uses
                    // JSON values only.
                    String photo = jc.getStringFromJsonObject(json, "list_photo");
                    String addr = jc.getStringFromJsonObject(json, "address");
                    String name = jc.getStringFromJsonObject(json, "name");
                    String phone = jc.getStringFromJsonObject(json, "phone");

                    cm.sendKakaoMessage("https://www.shopguide.example/php/photo/uploads/"+photo, addr, name, phone);

                }
            });

        }});


        activ.superApp.newMethodOpening = false;
        // The shop index comes from activ's current shop JSON, not from the json argument.
        int currentShopIdx = activ.getJc().getIntFromJsonObject(activ.getCurrentShopJsonObject(), "idx");
        // The event list is fetched once and cached on superApp, and later builds reuse it. A null
        // result is not cached, so the next build fetches again.
        if (activ.superApp.eventList == null) activ.superApp.eventList = cm.getJsonObjectsFromUrlData("https://www.shopguide.example/php/api/events.php");
        if (activ.superApp.eventList != null) {
            for (int i = 0; i < activ.superApp.eventList.length; i++) {
                JSONObject event = activ.superApp.eventList[i];
                int user_idx = activ.getJc().getIntFromJsonObject(event, "user_idx");
                // Events are matched by their user_idx against the shop index, and the check below
                // runs once for each matching event.
                if (user_idx == currentShopIdx) {

                    final Time now = new Time();
                    now.setToNow();
                    // A private preferences file named PREF_NAME, opened through getContext().
                    SharedPreferences pref = getContext().getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
                    // Each shop has one entry, keyed as EV/ followed by the index, for example
                    // EV/12.
                    String prefKey = "EV" + "/" + user_idx;

                    // Time.month counts from 0, so day 5 of the third month gives 2/5. Only month
                    // and day are compared, so the same day in another year also matches.
                    String nowStr = now.month+"/"+now.monthDay;

                    // nodata is returned when the key was never stored, and it never equals a
                    // month/day string, so the event screen opens in that case.
                    String prefWrited = pref.getString(prefKey, "nodata");
                    Log.d("ws", prefKey);
                    Log.d("ws", "__444_>>>" + prefWrited);
                    Log.d("ws", "__nowStr_>>>" + prefWrited);

                    // show the event screen unless it was already marked for today
                    boolean openEventActivity = !(prefWrited.equalsIgnoreCase(nowStr));
                    // The activity start is posted to the UI thread like the other view work. This
                    // method only reads the preference and does not write it.
                    if (openEventActivity) {
                        activ.runOnUiThread(new Runnable() { public void run() {
                            Intent newActivity = new Intent(activ, ShopEventActivity.class);
                            activ.startActivity(newActivity);
                        }});
                    } else {
                        Log.d("ws", "________________________");
                    }
                }
            }
        }
    }

    /**
     * Builds the location page. It parses the shop coordinates into the latitude and longitude
     * fields, then on the UI thread either starts the map and wires navigation and address
     * copying, or shows an error toast when the data is unusable.
     */
    private void shopDetailLocationNoticeAction(View areaInflate, JSONObject json) {
        MapView mapView = (MapView) areaInflate.findViewById(R.id.shop_detail_location_notice_map);
        ImageView naviLink = (ImageView) areaInflate.findViewById(R.id.shop_detail_location_notice_navi_link);
        TextView naviLink_text = (TextView) areaInflate.findViewById(R.id.shop_detail_location_notice_navi_link_text);
        ImageView addrCopy = (ImageView) areaInflate.findViewById(R.id.shop_detail_location_notice_copy_address);
        TextView addrCopy_text = (TextView) areaInflate.findViewById(R.id.shop_detail_location_notice_copy_address_text);

        String address = jc.getStringFromJsonObject(json, "address");
        String name = jc.getStringFromJsonObject(json, "name");
        double la = 0,lo = 0;

        // A missing or non-numeric value throws from parseDouble, and the empty catch leaves the
        // value unparsed. If latitude parses but longitude fails, la keeps its value and lo stays
        // 0, which the check below rejects.
        try {
            String double_latitude = jc.getStringFromJsonObject(json, "latitude");
            String double_longitude = jc.getStringFromJsonObject(json, "longitude");

            la = Double.parseDouble(double_latitude);
            lo = Double.parseDouble(double_longitude);
        } catch (Exception e) {}
        // Stored in fields because readyCallback reads them when the map becomes ready, after this
        // method has returned.
        longitude = lo;
        latitude = la;

        activ.runOnUiThread(new Runnable() { public void run() {
            Log.d("ws", "___>>> mapmap.................22222");
            // A coordinate of exactly 0, or a null address, counts as missing data. In that case
            // no map is started and no buttons are wired.
            if (latitude != 0 && longitude != 0 && address != null) {
                // The map first opens at startPosition with startZoomLevel, and onMapReady then
                // recentres it on the shop.
                mapView.start(lifeCycleCallback, readyCallback);
                View.OnClickListener naviLink_action = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Location location = cm.getMyLocation();

                        // The destination is read from the fields at click time.
                        double endLocationLat = latitude;
                        double endLocationLon = longitude;

                        cm.doubleToOneDemical(location.getLatitude());
                        cm.doubleToOneDemical(location.getLongitude());

                        // 해당 단말에 카카오내비 설치여부 체크
                        if (NaviClient.getInstance().isKakaoNaviInstalled(activ_detail)) {
                            // The destination below passes longitude before latitude, as the x
                            // then y arguments of the Kakao Navi Location, with WGS84 coordinates.
                            Log.i("ws", "카카오내비 앱으로 길 안내 가능");

                            // 목적지 설정
                            com.kakao.sdk.navi.model.Location destination = new com.kakao.sdk.navi.model.Location(name, String.valueOf(endLocationLon), String.valueOf(endLocationLat));

                            // 옵션설정
                            NaviOption option = new NaviOption(CoordType.WGS84);

                            // 내비 인텐트 생성(intent가 반환됩니다.)
                            Intent intent = NaviClient.Companion.getInstance().navigateIntent(destination, option);

                            activ_detail.startActivity(intent);

                        } else {
                            Log.i("ws", "카카오내비 미설치");
                            // Without the app, the Kakao Navi launch page is opened as a URL view
                            // intent, and NEW_TASK with CLEAR_TOP apply to that intent only.
                            String appUrl = "https://kakaonavi.kakao.com/launch/index.do";
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activ_detail.startActivity(intent);
                        }
                    }
                };
                // The icon and its label share one listener, as the address-copy pair below also
                // does.
                naviLink.setOnClickListener(naviLink_action);
                naviLink_text.setOnClickListener(naviLink_action);

                View.OnClickListener addrCopy_action = new View.OnClickListener() {public void onClick(View v) {
                    // Copies the address read when the page was built, not text from a view.
                    cm.copyToClipboard(activ, address);
                }};

                addrCopy.setOnClickListener(addrCopy_action);
                addrCopy_text.setOnClickListener(addrCopy_action);

            } else {
                cm.customToast("지도 데이터 처리 중 에러 발생: 업체 위치 데이터가 제대로 전달되지 않았습니다.");
            }
        }});
    }

    /**
     * Builds the review page. It fetches the shop's reviews together with the viewer's Kakao id,
     * adds one row per review, then enables or collapses the write button depending on whether the
     * viewer already has a review there.
     */
    private void shopDetailWritingAfterUseAction(View areaInflate, String shopIdx) {
        String[] urlParameterKeys = new String[] {"user_idx", "kakaoId"};
        // Without a logged-in profile the kakaoId parameter is an empty string; with a profile,
        // the id is converted to text.
        String[] urlParameterValues = new String[] {shopIdx, SuperApplication.getGlobalApplicationContext().getUserProfile() != null ? SuperApplication.getGlobalApplicationContext().getUserProfile().getId() + "" : ""};

        // Fetched in the calling thread. Both null and an empty array end with the no-result view,
        // and an empty array still runs the loop with no iterations.
        JSONObject[] jsonObjectsFromUrlData = cm.getJsonObjectsFromUrlData("https://www.shopguide.example/php/api/writing_after_use_noblocked.php", urlParameterKeys, urlParameterValues);
        LinearLayout shopList = (LinearLayout) areaInflate.findViewById(R.id.shop_detail_writing_after_use_list_layout);
        TextView writeButton = (TextView) areaInflate.findViewById(R.id.shop_detail_writing_after_use_write);

        if (jsonObjectsFromUrlData != null) {
            if (jsonObjectsFromUrlData.length == 0) {
                activ.runOnUiThread(new Runnable() { public void run() {
                    try {
                        // Any error while adding the placeholder is swallowed.
                        shopList.addView(View.inflate(activ, R.layout.no_result_text, null));
                    } catch (Exception e) {}
                }});
            }

            // Each call to writingAfterUseShow keeps isThisUserWrited once a row is the user's own.
            // After the loop the flag tells whether any row is, and the write-button runnable below
            // reads it.
            for (int i = 0; i < jsonObjectsFromUrlData.length; i++) {
                writingAfterUseShow(shopList, jsonObjectsFromUrlData[i]);
            }
        } else {
            // A null result shows only the placeholder. isThisUserWrited stays false, so the write
            // button stays active.
            activ.runOnUiThread(new Runnable() { public void run() {
                try {
                    shopList.addView(View.inflate(activ, R.layout.no_result_text, null));
                } catch (Exception e) {}
            }});
        }

        // Posted after every row's runnable. The flag is already settled at that point, because
        // writingAfterUseShow sets it before posting its own work.
        activ.runOnUiThread(new Runnable() { public void run() {
            if (!isThisUserWrited) {
                writeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Login is checked at click time, so a user who logs in later can open
                        // WriteActivity without the page being rebuilt.
                        if (SuperApplication.getGlobalApplicationContext().getUserProfile() != null) {
                            Log.d("ws", "____ ____ .1getUserProfile() != null ");
                            Intent writeActivity = new Intent(activ_detail, WriteActivity.class);
                            activ_detail.startActivity(writeActivity);
                        } else {
                            Log.d("ws", "____ ____ .1111 ");

                            // When not logged in, a title-less dialog with a transparent
                            // background offers Kakao login. The icon and label both call
                            // kakaoLogin and close the dialog, and cancel only closes it. Edit,
                            // delete, report and block build the same dialog.
                            Dialog dialog = new Dialog(activ_detail);

                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.kakao_layout);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.show();

                            ImageView kakao_login_icon = dialog.findViewById(R.id.kakao_layout_icon);
                            TextView kakao_login = dialog.findViewById(R.id.kakao_layout_kakao_login);
                            TextView cancel = dialog.findViewById(R.id.kakao_layout_cancel);

                            View.OnClickListener kakao_act = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    cm.kakaoLogin();
                                    dialog.dismiss();
                                }
                            };

                            kakao_login_icon.setOnClickListener(kakao_act);
                            kakao_login.setOnClickListener(kakao_act);

                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                });
            } else {
                // The viewer has already reviewed this shop, so the button gets no click listener
                // and is collapsed.
                setWriteDisable(writeButton);
            }
        }});
    }

    /**
     * Collapses the button to zero height, padding and margins rather than changing its
     * visibility. Its layout params must be LinearLayout.LayoutParams, so the button has to sit in
     * a LinearLayout or the cast throws.
     */
    private void setWriteDisable(TextView writeButton) {
        writeButton.setHeight(0);
        writeButton.setPadding(0,0,0,0);
        LinearLayout.LayoutParams writeLayoutParam = (LinearLayout.LayoutParams) writeButton.getLayoutParams();
        writeLayoutParam.setMargins(0, 0, 0, 0);
        writeButton.setLayoutParams(writeLayoutParam);
    }

    /**
     * Adds one review row. Fields are read and isThisUserWrited is updated in the calling thread,
     * then all widget work and listeners for the row are posted in one UI-thread runnable.
     */
    private void writingAfterUseShow(LinearLayout shopList, JSONObject jsonObject) {
        View areaInflate = View.inflate(activ, R.layout.shop_detail_writing_after_use_inflate, null);

        LinearLayout replyLayout = (LinearLayout) areaInflate.findViewById(R.id.shop_detail_writing_after_use_inflate_shop_reply_layout);
        LinearLayout editLayout = (LinearLayout) areaInflate.findViewById(R.id.shop_detail_writing_after_use_inflate_shop_edite_layout);
        // Starts hidden, and the text click below toggles it.
        editLayout.setVisibility(View.GONE);
        TextView title = (TextView) areaInflate.findViewById(R.id.shop_detail_writing_after_use_inflate_title);
        TextView date = (TextView) areaInflate.findViewById(R.id.shop_detail_writing_after_use_inflate_date);
        TextView point = (TextView) areaInflate.findViewById(R.id.shop_detail_writing_after_use_inflate_point);
        TextView text  = (TextView) areaInflate.findViewById(R.id.shop_detail_writing_after_use_inflate_text);
        TextView writer = (TextView) areaInflate.findViewById(R.id.shop_detail_writing_after_use_inflate_writer);
        TextView edit = (TextView) areaInflate.findViewById(R.id.shop_detail_writing_after_use_inflate_edit_button);
        TextView delete = (TextView) areaInflate.findViewById(R.id.shop_detail_writing_after_use_inflate_delete_button);
        TextView report = (TextView) areaInflate.findViewById(R.id.shop_detail_writing_after_use_inflate_report_button);
        TextView block = (TextView) areaInflate.findViewById(R.id.shop_detail_writing_after_use_inflate_block_button);
        TextView shopName = (TextView) areaInflate.findViewById(R.id.shop_detail_writing_after_use_inflate_shop_shop_name);
        TextView shopReply = (TextView) areaInflate.findViewById(R.id.shop_detail_writing_after_use_inflate_shop_reply);
        TextView shopReplyDate = (TextView) areaInflate.findViewById(R.id.shop_detail_writing_after_use_inflate_shop_reply_date);
        ImageView point1 = (ImageView) areaInflate.findViewById(R.id.shop_detail_writing_after_use_inflate_star1);
        ImageView point2 = (ImageView) areaInflate.findViewById(R.id.shop_detail_writing_after_use_inflate_star2);
        ImageView point3 = (ImageView) areaInflate.findViewById(R.id.shop_detail_writing_after_use_inflate_star3);
        ImageView point4 = (ImageView) areaInflate.findViewById(R.id.shop_detail_writing_after_use_inflate_star4);
        ImageView point5 = (ImageView) areaInflate.findViewById(R.id.shop_detail_writing_after_use_inflate_star5);
        ImageView ischat = (ImageView) areaInflate.findViewById(R.id.shop_detail_writing_after_use_inflate_isreply);

        String regdateStr = jc.getStringFromJsonObject(jsonObject, "regdate");
        // Keeps the first ten characters, so regdate must have at least ten or substring throws.
        if (regdateStr != null) regdateStr = regdateStr.substring(0, 10);

        String replyDateStr = jc.getStringFromJsonObject(jsonObject, "reply_date");
        // reply_date is cut only when it is longer than ten characters; shorter values pass
        // through unchanged.
        if (replyDateStr != null && replyDateStr.length() > 10) replyDateStr = replyDateStr.substring(0, 10);

        String shopNameStr = jc.getStringFromJsonObject(jsonObject, "shopName");
        String shopReplyStr = jc.getStringFromJsonObject(jsonObject, "shop_reply");
        boolean hasShopReply;
        // A JSON null can arrive as the text null. Both that and a missing value mean the shop has
        // not replied.
        if (shopReplyStr != null && !shopReplyStr.equals("null")) hasShopReply = true;
        else hasShopReply = false;

        if (SuperApplication.getGlobalApplicationContext().getUserProfile() != null) {
            // The row belongs to the current user when its kakaoId equals the logged-in profile
            // id, compared as text as edit and delete do (ids can pass the int range). With no
            // profile, no row counts as the user's own.
            String writerKakaoId = jc.getStringFromJsonObject(jsonObject, "kakaoId");
            Log.d("ws", "____ ____ kakaoId:" + writerKakaoId);
            // Once the flag is true it stays true for later rows. For example, rows written by
            // another user, by the viewer, then by another user give false, true, true, so the
            // write button collapses.
            if (isThisUserWrited || (SuperApplication.getGlobalApplicationContext().getUserProfile().getId() + "").equals(writerKakaoId)) {
                isThisUserWrited = true;
            } else {
                isThisUserWrited = false;
            }
        } else {
            isThisUserWrited = false;
        }

        // Effectively final copies for the anonymous Runnable, because regdateStr and replyDateStr
        // are reassigned above.
        String regdateFinal = regdateStr;

        String replyDateStrFinal = replyDateStr;

        // Every captured value belongs to this row, so each row's listeners act on their own
        // jsonObject.
        activ.runOnUiThread(new Runnable() { public void run() {
            shopList.addView(areaInflate);
            shopReply.setText(shopReplyStr);
            shopName.setText("["+shopNameStr+"] 관리자");
            date.setText(regdateFinal);
            shopReplyDate.setText(replyDateStrFinal);
            writer.setText(jc.getStringFromJsonObject(jsonObject, "name"));
            if (isThisUserWrited) {
                title.setText(""+jc.getStringFromJsonObject(jsonObject, "title"));
            } else {
                title.setText(""+jc.getStringFromJsonObject(jsonObject, "title"));
            }

            // The reply area starts at height 0 and opens only through the text toggle.
            replyLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            if (hasShopReply) {
                ischat.setImageResource(R.drawable.chat);
            } else {
                ischat.setImageBitmap(null);
            }

            text.setText(jc.getStringFromJsonObject(jsonObject, "content"));
            // The tag records the text's state, so the first click expands it and the second
            // collapses it.
            text.setTag("singleLine");
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Expanding also shows editLayout and, when the shop replied, gives the reply
                    // area full size. Collapsing undoes all three.
                    if (text.getTag().equals("singleLine")) {
                        text.setSingleLine(false);
                        text.setTag("doubleLine");
                        editLayout.setVisibility(View.VISIBLE);
                        if (hasShopReply) replyLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    } else {
                        editLayout.setVisibility(View.GONE);
                        text.setSingleLine(true);
                        text.setTag("singleLine");
                        if (hasShopReply) replyLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                    }
                }
            });

            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The owner check compares ids as text, ignoring case. A non-owner gets a
                    // toast and nothing opens.
                    if (SuperApplication.getGlobalApplicationContext().getUserProfile() != null) {
                        if (!(SuperApplication.getGlobalApplicationContext().getUserProfile().getId()+"").equalsIgnoreCase(jc.getStringFromJsonObject(jsonObject, "kakaoId"))) {
                            Toast.makeText(activ.getApplicationContext(), "본인이 작성한 글만 수정 가능합니다", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        Log.d("ws", "____ ____ .1getUserProfile() != null ");

                        // Values are read again from the row's JSON at click time.
                        String userIdx = jc.getStringFromJsonObject(jsonObject, "user_idx");
                        String title = jc.getStringFromJsonObject(jsonObject, "title");
                        String member = jc.getStringFromJsonObject(jsonObject, "name");
                        String content = jc.getStringFromJsonObject(jsonObject, "content");
                        String point = jc.getStringFromJsonObject(jsonObject, "point");
                        String phone = jc.getStringFromJsonObject(jsonObject, "phone");
                        String kakaoId = jc.getStringFromJsonObject(jsonObject, "kakaoId");
                        String idx = jc.getStringFromJsonObject(jsonObject, "idx");

                        // Each row field is added as a string extra, and ACTION is set to UPDATE.
                        // The write button above opens the same activity with no extras.
                        Intent writeActivity = new Intent(activ_detail, WriteActivity.class);
                        writeActivity.putExtra("COLUMN_USERIDX", userIdx);
                        writeActivity.putExtra("COLUMN_TITLE", title);
                        writeActivity.putExtra("COLUMN_NAME", member);
                        writeActivity.putExtra("COLUMN_CONTENT", content);
                        writeActivity.putExtra("COLUMN_POINT", point);
                        writeActivity.putExtra("COLUMN_PHONE", phone);
                        writeActivity.putExtra("COLUMN_KAKAOID", kakaoId);
                        writeActivity.putExtra("COLUMN_IDX", idx);
                        writeActivity.putExtra("ACTION", "UPDATE");
                        activ_detail.startActivity(writeActivity);
                    } else {
                        Log.d("ws", "____ ____ .1111 ");

                        // Same login dialog as the write button.
                        Dialog dialog = new Dialog(activ_detail);

                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.kakao_layout);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();

                        ImageView kakao_login_icon = dialog.findViewById(R.id.kakao_layout_icon);
                        TextView kakao_login = dialog.findViewById(R.id.kakao_layout_kakao_login);
                        TextView cancel = dialog.findViewById(R.id.kakao_layout_cancel);

                        View.OnClickListener kakao_act = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cm.kakaoLogin();
                                dialog.dismiss();
                            }
                        };

                        kakao_login_icon.setOnClickListener(kakao_act);
                        kakao_login.setOnClickListener(kakao_act);

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SuperApplication.getGlobalApplicationContext().getUserProfile() != null) {
                        if (!(SuperApplication.getGlobalApplicationContext().getUserProfile().getId()+"").equalsIgnoreCase(jc.getStringFromJsonObject(jsonObject, "kakaoId"))) {
                            Toast.makeText(activ.getApplicationContext(), "본인이 작성한 글만 삭제 가능합니다", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Only the owner reaches this confirmation. Yes deletes, and no calls
                        // afterDialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("알림")
                                .setMessage("해당 게시물을 삭제 하시겠습니까?")
                                .setPositiveButton("네", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // 확인시 처리 로직
                                        dialog.dismiss();
                                        Log.d("ws", "____ ____ .1getUserProfile() != null ");
                                        String idx = jc.getStringFromJsonObject(jsonObject, "idx");

                                        // The toast shows deleteButton followed by the review
                                        // index.
                                        customToast("deleteButton"+idx);
                                        // deleteAction receives the static activ_write and the
                                        // review index as text.
                                        cm.deleteAction(activ_write, idx);
                                        // The new ShopDetailMethod built with 2 is not kept, so
                                        // whatever it does happens in its constructor. Report and
                                        // block end with the same line.
                                        new WeakReference<>(new ShopDetailMethod(activ, activ_detail, 2));
                                    }})
                                .setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // 취소시 처리 로직
                                        dialog.dismiss();
                                        // afterDialog runs only on no; the yes path does not call
                                        // it.
                                        cm.afterDialog();
                                    }}).show();
                    } else {
                        Log.d("ws", "____ ____ .1111 ");

                        Dialog dialog = new Dialog(activ_detail);

                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.kakao_layout);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();

                        ImageView kakao_login_icon = dialog.findViewById(R.id.kakao_layout_icon);
                        TextView kakao_login = dialog.findViewById(R.id.kakao_layout_kakao_login);
                        TextView cancel = dialog.findViewById(R.id.kakao_layout_cancel);

                        View.OnClickListener kakao_act = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cm.kakaoLogin();
                                dialog.dismiss();
                            }
                        };

                        kakao_login_icon.setOnClickListener(kakao_act);
                        kakao_login.setOnClickListener(kakao_act);

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });

            report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Report is open to any logged-in user, and no owner check is made here.
                    if (SuperApplication.getGlobalApplicationContext().getUserProfile() != null) {
                        String myKakaoId = SuperApplication.getGlobalApplicationContext().getUserProfile().getId()+"";
                        String otherKakaoId = jc.getStringFromJsonObject(jsonObject, "kakaoId");

                        // The reason list sits in a custom view inside an AlertDialog, so the list
                        // click can dismiss it.
                        LayoutInflater factory = LayoutInflater.from(getContext());
                        final View dialogView = factory.inflate(R.layout.dialog_custom_list, null);
                        ListView listView = dialogView.findViewById(R.id.listView);

                        // The chosen item's text is sent as the reason, so changing an item
                        // changes what reportAction receives.
                        String[] items = {
                                "허위 사실 작성 후기",
                                "욕설, 비방, 비속어 포함 후기",
                                "스팸, 광고, 도배성 후기",
                                "개인정보 유출 위험 후기",
                                "음란, 유해성 후기",
                                "기타"};
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items);
                        listView.setAdapter(adapter);

                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setView(dialogView);
                        final AlertDialog dialog = builder.create();

                        // Tapping a reason closes the dialog and reports at once, with no separate
                        // confirm step.
                        listView.setOnItemClickListener((parent, view, position, id) -> {
                            customToast(items[position]);
                            dialog.dismiss();

                            // Sends the viewer's id, the writer's id and the reason text, with
                            // both ids as text.
                            cm.reportAction(activ_write, myKakaoId, otherKakaoId, items[position]);
                            new WeakReference<>(new ShopDetailMethod(activ, activ_detail, 2));
                        });

                        // 다이얼로그 보여주기
                        dialog.show();
                    } else {
                        Dialog dialog = new Dialog(activ_detail);

                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.kakao_layout);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();

                        ImageView kakao_login_icon = dialog.findViewById(R.id.kakao_layout_icon);
                        TextView kakao_login = dialog.findViewById(R.id.kakao_layout_kakao_login);
                        TextView cancel = dialog.findViewById(R.id.kakao_layout_cancel);

                        View.OnClickListener kakao_act = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cm.kakaoLogin();
                                dialog.dismiss();
                            }
                        };

                        kakao_login_icon.setOnClickListener(kakao_act);
                        kakao_login.setOnClickListener(kakao_act);

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });

            block.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Block sends the viewer's id and the writer's id as text, while its toast
                    // shows the review index.
                    if (SuperApplication.getGlobalApplicationContext().getUserProfile() != null) {
                        String myKakoaId = SuperApplication.getGlobalApplicationContext().getUserProfile().getId()+"";
                        String otherKakoaId = jc.getStringFromJsonObject(jsonObject, "kakaoId");

                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("차단하시겠습니까?")
                                .setMessage("이 사용자의 모든 리뷰를 보지 않습니다.")
                                .setPositiveButton("네", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // 확인시 처리 로직
                                        dialog.dismiss();
                                        String idx = jc.getStringFromJsonObject(jsonObject, "idx");

                                        customToast("blockButton"+idx);
                                        cm.blockAction(activ_write, myKakoaId, otherKakoaId);
                                        new WeakReference<>(new ShopDetailMethod(activ, activ_detail, 2));
                                    }})
                                .setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // 취소시 처리 로직
                                        dialog.dismiss();
                                        cm.afterDialog();
                                    }}).show();
                    } else {
                        Dialog dialog = new Dialog(activ_detail);

                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.kakao_layout);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();

                        ImageView kakao_login_icon = dialog.findViewById(R.id.kakao_layout_icon);
                        TextView kakao_login = dialog.findViewById(R.id.kakao_layout_kakao_login);
                        TextView cancel = dialog.findViewById(R.id.kakao_layout_cancel);

                        View.OnClickListener kakao_act = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cm.kakaoLogin();
                                dialog.dismiss();
                            }
                        };

                        kakao_login_icon.setOnClickListener(kakao_act);
                        kakao_login.setOnClickListener(kakao_act);

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });

            // The row's stars use this review's JSON. Where the info page passes the people-count
            // view, this call passes null.
            cm.setStarByPoint(point1, point2, point3, point4, point5, point, null, jsonObject);
        }});
    }

    /**
     * Shows a short toast through the CustomToast instance for activ, and serves as the feedback
     * for delete, report and block.
     */
    public void customToast(String message) {
        CustomToast.getInstance(activ).showToast(message, Toast.LENGTH_SHORT);
    }

    /**
     * Returned to the map through getZoomLevel and getPosition when it starts. The start position
     * is (0, 0), and onMapReady recentres on the shop.
     */
    private int startZoomLevel = 15;
    private LatLng startPosition = LatLng.from(0, 0);
    /**
     * Shop coordinates set by the location builder; they stay 0 until that builder parses them.
     */
    double latitude = 0, longitude = 0;

    // Readycallback 을 통해 지도 Ready가 되면, 지도의 시작위치(좌표, 확대수준 등)를 설정할 수 있습니다.(추가적으로 특정 좌표에 도형 등을 추가할 수 있습니다.)
    private KakaoMapReadyCallback readyCallback = new KakaoMapReadyCallback() {
        @Override
        public void onMapReady(KakaoMap kakaoMap) {
            // Reads the fields at ready time, so they must be set before mapView.start, as the
            // location builder does.
            LatLng latLng = LatLng.from(latitude, longitude);
            Log.d("TEST", "latitude : " + latitude + "");
            Log.d("TEST", "longitude : " + longitude + "");

            kakaoMap.moveCamera(CameraUpdateFactory.newCenterPosition(latLng));

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_marker);
            // Integer division by 7 shrinks the marker, so for example a 140 by 210 pixel icon
            // becomes 20 by 30.
            int reductionRatio = 7;
            // Dp scaling is turned off so the scaled pixel size is used as it is.
            LabelStyle labelStyle = LabelStyle.from(Bitmap.createScaledBitmap(bitmap,bitmap.getWidth()/reductionRatio,bitmap.getHeight()/reductionRatio,false)).setApplyDpScale(false).setTextStyles(LabelTextStyle.from(3, Color.BLACK));
            LabelStyles styles = LabelStyles.from(labelStyle);
            // Adds one label at the shop coordinate on the label manager's default layer.
            kakaoMap.getLabelManager().getLayer().addLabel(LabelOptions.from(LatLng.from(latitude, longitude)).setStyles(styles));
        }

        // 지도 시작시 위치 및 확대 수준을 설정할 수 있습니다.
        @Override
        public LatLng getPosition() {
            // The starting centre handed to the map before onMapReady moves the camera.
            return startPosition;
        }

        @Override
        public int getZoomLevel() {
            return startZoomLevel;
        }
    };

    /**
     * Passed to mapView.start. Destroy and error do nothing here, and resume and pause defer to
     * the default behaviour.
     */
    private MapLifeCycleCallback lifeCycleCallback = new MapLifeCycleCallback() {

        @Override
        public void onMapDestroy() {
            // 지도 API 가 정상 종료시 호출
        }

        @Override
        public void onMapError(Exception error) {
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
}
