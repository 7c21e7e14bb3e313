/*
 * Builds the shop detail screen from the shop JSON held by the main activity. Setup fills in the
 * title and heart icon and wires two pagers: a three-page content pager, and a menu-bar pager with
 * nine entries that jumps back into a middle range so it can wrap. The setup also stores the phone
 * number and reports a view on a background thread. Changing pages or tapping a tab calls
 * pagerChangePositionEvent, which highlights the matching tab title and moves both pagers
 * together. The call action reads the stored number, so setup must run before it.
 */
package kr.co.garmenia.garmenia_v01.method;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmenia.garmenia_v01.MainActivity;
import kr.co.garmenia.garmenia_v01.R;
import kr.co.garmenia.garmenia_v01.ShopDetailActivity;
import kr.co.garmenia.garmenia_v01.adapter.EfficientPagerAdapter;
import kr.co.garmenia.garmenia_v01.controller.ControlMethod;
import kr.co.garmenia.garmenia_v01.view.ShopDetailMenuBarViewHolder;
import kr.co.garmenia.garmenia_v01.view.ShopDetailMenuViewHolder;

public class ShopDetailMethod extends ControlMethod{

    public ViewPager menuPager;
    public ViewPager menuBarPager;

    /**
     * Number of content pages. The menu bar holds three times as many entries so it can wrap past
     * either end.
     */
    static final int pageCount = 3;
    ImageView heart;
    ImageView back;

    /**
     * Page to show first. It is reduced with % pageCount, so 4 selects the same tab as 1.
     */
    int initPageIdx = 0;
    /**
     * Stays null until setCustomInit reads the "phone" key. callAction shows a toast instead of
     * dialing while it is null.
     */
    String phoneNumber = null;


    public ShopDetailMethod(MainActivity activ) {
        super(activ, R.layout.shop_detail);
    }

    public ShopDetailMethod(MainActivity activ, ShopDetailActivity activ_detail) {
        super(activ, activ_detail, R.layout.shop_detail);
    }


    public ShopDetailMethod(MainActivity activ, ShopDetailActivity activ_detail, int initPageIdx) {
        super(activ, activ_detail, R.layout.shop_detail);
        this.initPageIdx = initPageIdx;
    }


    /**
     * Reads the current shop, records its idx as the current shop, and builds both pagers. View
     * changes are posted with runOnUiThread.
     */
    @Override
    protected void setCustomInit() {

        //로컬 변수 get attr
        final int shopIdx = activ.getJc().getIntFromJsonObject(activ.getCurrentShopJsonObject(),"idx");


        //기본 기능 : Heart & TitleName

        heart = activ_detail.findViewById(R.id.shop_detail_heart);
        // Declared final so the posted Runnable below can capture it.
        final TextView title = activ_detail.findViewById(R.id.shop_detail_name);


        //Pager
        menuPager = activ_detail.findViewById(R.id.shop_detail_menu_pager);

        //Text set
        final String name = activ.getJc().getStringFromJsonObject(activ.getCurrentShopJsonObject(),"name");

        //전역 변수 set
        activ.setCurrentShopIdx(shopIdx);

        //전역 phone_number : callAction()에서 사용
        phoneNumber = activ.getJc().getStringFromJsonObject(activ.getCurrentShopJsonObject(),"phone");

        //ViewSetting
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                title.setText(name);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(activ.getResources().getColor(R.color.black));
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                title.setTypeface(null, Typeface.BOLD);

                // Any result other than -1 from the like lookup shows the filled heart. -1 shows
                // the gray one.
                if(cm.getLikeIdxPosition(shopIdx) != -1){
                    heart.setImageResource(R.drawable.icon_heart_full);
                }else{
                    heart.setImageResource(R.drawable.heart_gray);
                }
            }
        });


        //초기 준비 : pagerList(manu & barManu),메뉴바 클릭 이벤트 세팅,

        List<JSONObject> pagerListFinal = new ArrayList<>();
        // Each content page is bound to the same shop object, so the page position is the only
        // thing that tells the pages apart.
        for(int i=0;i< pageCount;i++){
            pagerListFinal.add(activ.getCurrentShopJsonObject());
        }

        final List<JSONObject> pagerBarListFinal = new ArrayList<>();
        // 3 × 3 = 9 bar entries, positions 0 to 8, all bound to the same shop object.
        for(int i=0;i< pageCount * 3;i++){
            pagerBarListFinal.add(activ.getCurrentShopJsonObject());
        }

        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                //ViewPager -> menu
                menuPager.setOffscreenPageLimit(pageCount-1);
                // Keeping pageCount-1 = 2 pages offscreen keeps all three content pages alive at
                // once.
                EfficientPagerAdapter<ShopDetailMenuViewHolder, JSONObject> shopDetailMenuAdaper
                        = new EfficientPagerAdapter<>(R.layout.shop_detail_pager, ShopDetailMenuViewHolder.class, pagerListFinal);
                menuPager.setAdapter(shopDetailMenuAdaper);

                // Swiping the content pager re-syncs the tab colors and the bar position through
                // pagerChangePositionEvent.
                menuPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        pagerChangePositionEvent(position,false);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                menuPager.setCurrentItem(0);


                //****************[Dependent Feature in EfficientPagerAdapter]******************
                //ViewPager -> menu_bar
                menuBarPager = activ_detail.findViewById(R.id.shop_detail_menu_bar_pager);
                // Keeps pageCount offscreen pages on each side of the current bar entry.
                menuBarPager.setOffscreenPageLimit(pageCount);
                EfficientPagerAdapter<ShopDetailMenuBarViewHolder,JSONObject> menuBarPagerAdapter = new EfficientPagerAdapter<>(R.layout.shop_detail_bar_pager,
                        ShopDetailMenuBarViewHolder.class, pagerBarListFinal);
                // Set before setAdapter so the adapter already has it when the pager first builds
                // pages.
                menuBarPagerAdapter.offsetType = 2;
                menuBarPager.setAdapter(menuBarPagerAdapter);

                menuBarPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(final int position) {

                        //clone[the LastPage to First] = [actual lastPage]4,5,6,7,8
                        if(position > pageCount){
                            // Wraps forward without animation. For example, landing on 5 jumps to
                            // 2 and landing on 4 jumps to 1.
                            menuBarPager.setCurrentItem(position - pageCount,false);
                        }
                        //clone[the FirstPage to Last] = [actual firstPage]0,1,2,3
                        else if(position <= 0){
                            // Only position 0 reaches this branch, and it jumps to 3.
                            menuBarPager.setCurrentItem(position + pageCount,false);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // Starts the bar at 3, inside the range 1 to 3 that the wrap logic keeps it in.
                menuBarPager.setCurrentItem(pageCount);

                //6,7 Pager의 OverPositionClick 무력화
                menuBarPager.setOnClickListener(null);


                //인식, 사용자가 선택한 MenuPosition을 상단에 표시
                pagerChangePositionEvent(initPageIdx,false);
            }
        });


        //조회수
        new Thread() {
            // Sends the view count off the UI thread so the network call does not block it.
            public void run() {
                cm.sendViewData();
            }
        }.start();

    }



    /**
     * One listener handles every clickable view and tells them apart by view id.
     */
    @Override
    protected View.OnClickListener getListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d("ws", "___________ OnClickListener :" + v.getId());
                switch (v.getId()) {

                    case R.id.shop_detail_back:
                        activ_detail.onBackPressed();
                        break;

                    // The tapped view is passed as the ImageView so likeProcess can update that
                    // same icon.
                    case R.id.shop_detail_heart:
                        cm.likeProcess( activ.getCurrentShopJsonObject(),(ImageView) v);
                        break;

                    case R.id.shop_detail_call_layout:
                    case R.id.shop_detail_call_text:
                    case R.id.shop_detail_call_image:
                        callAction();
                        break;


                    // Each tab title only moves the content pager. The page-change listener then
                    // recolors the titles and moves the bar.
                    case R.id.shop_detail_info_detail:
                        menuPager.setCurrentItem(0);
                        break;

                    case R.id.shop_detail_location_notice:
                        menuPager.setCurrentItem(1);
                        break;

                    case R.id.shop_detail_writing_after_use:
                        menuPager.setCurrentItem(2);
                        break;
                }
            }
        };
    }

    //AlertDialog 기반 전화실행
    private void callAction() {

        // Asks for confirmation before dialing. The message is built from the shop's "name" value.
        new AlertDialog.Builder(activ_detail)
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // With no stored number, the dialog shows a toast and dismisses without
                        // building an Intent.
                        if(phoneNumber != null){

                            Uri uri = Uri.parse("tel://"+phoneNumber);
                            Intent intent = new Intent(Intent.ACTION_CALL, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                            // ACTION_CALL needs the CALL_PHONE permission at run time. Without it
                            // a toast is shown and the call is not started or reported.
                            if(ActivityCompat.checkSelfPermission(activ,Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                cm.customToast("전화걸기 권한이 없습니다.");
                                return;
                            }else{
                                activ_detail.startActivity(intent);
                                // The call is reported only after the dial Intent has been
                                // started.
                                cm.sendCallData();
                            }

                        }else{
                            cm.customToast("매장의 연락처가 없습니다");
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setTitle("예시앱")
                .setMessage(activ.getJc().getStringFromJsonObject(activ.getCurrentShopJsonObject(),"name")
                +"에 전화연결을 하시겠습니까?\n혜택을 받으시려면\n꼭 예시앱을 통해서 연락했다고 말씀해주세요.")
                .show();
    }


    //각각의 MenuTitle 이벤트 발생시, pageSelect
    private void infoDetailAction() {
        // Bar position 3 is the wrap-range entry for tab 0. Tab 1 uses bar position 2 and tab 2
        // uses bar position 1.
        menuPager.setCurrentItem(0);
        menuBarPager.setCurrentItem(pageCount);
    }
    private void locationNoticeAction() {
        menuPager.setCurrentItem(1);
        menuBarPager.setCurrentItem(2);
    }
    private void writingAfterUseAction() {
        menuPager.setCurrentItem(2);
        menuBarPager.setCurrentItem(1);
    }

    /**
     * Paints all three tab titles gray, then paints the one for position % pageCount black. When
     * programType is false, it also moves both pagers to that tab.
     */
    private void pagerChangePositionEvent(int position, boolean programType){
        TextView infoDetail = activ_detail.findViewById(R.id.shop_detail_info_detail);
        TextView locationNotice = activ_detail.findViewById(R.id.shop_detail_location_notice);
        TextView writingAfterUse = activ_detail.findViewById(R.id.shop_detail_writing_after_use);

        infoDetail.setTextColor(activ.getResources().getColor(R.color.gray));
        locationNotice.setTextColor(activ.getResources().getColor(R.color.gray));
        writingAfterUse.setTextColor(activ.getResources().getColor(R.color.gray));
        TextView findItem = null;
        // For example, initPageIdx 5 gives 5 % 3 = 2, which selects the review tab.
        switch (position%pageCount){
            case 0:
                findItem = infoDetail;
                break;
            case 1:
                findItem = locationNotice;
                break;
            case 2:
                findItem = writingAfterUse;
                break;
        }

        findItem.setTextColor(activ.getResources().getColor(R.color.black));

        // Passing true only recolors the titles and leaves both pagers where they are.
        if(!programType){
            switch (position % pageCount){
                case 0:
                    infoDetailAction();
                    break;
                case 1:
                    locationNoticeAction();
                    break;
                case 2:
                    writingAfterUseAction();
                    break;
            }
        }
    }
}
