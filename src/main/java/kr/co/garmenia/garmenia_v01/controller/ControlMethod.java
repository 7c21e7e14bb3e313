package kr.co.garmenia.garmenia_v01.controller;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kr.co.garmenia.garmenia_v01.MainActivity;
import kr.co.garmenia.garmenia_v01.R;
import kr.co.garmenia.garmenia_v01.ShopDetailActivity;
import kr.co.garmenia.garmenia_v01.SuperApplication;
import kr.co.garmenia.garmenia_v01.constant.Constant;
import kr.co.garmenia.garmenia_v01.functions.CustomMethod;
import kr.co.garmenia.garmenia_v01.method.HomeMethod;
import kr.co.garmenia.garmenia_v01.method.LikeListMethod;
import kr.co.garmenia.garmenia_v01.method.LocalSearchMethod;
import kr.co.garmenia.garmenia_v01.method.NearbyMeMethod;
import kr.co.garmenia.garmenia_v01.method.SettingMethod;

/**
 * Base of every screen. A main screen replaces the children of MainActivity's base_view, a detail
 * screen becomes the content of ShopDetailActivity. Either way its layout id is pushed on resStack,
 * getListener() is set on every view with an id, and setCustomInit() runs on a worker thread once
 * the subclass constructor has finished.
 */
public class ControlMethod {
    protected MainActivity activ;
    protected ShopDetailActivity activ_detail;
    protected CustomMethod cm;

    public ControlMethod(MainActivity activ, int layoutResId) {
        this(activ, layoutResId, false);
    }

    /**
     * Without refresh, a screen already on top of resStack is left as it is.
     */
    public ControlMethod(MainActivity activ, int layoutResId, boolean refresh) {
        this.activ = activ;
        this.cm = activ.getCm();
        if (!refresh && !activ.getResStack().isEmpty() && activ.getResStack().peek() == layoutResId) return;
        View view = View.inflate(activ, layoutResId, null);
        ((FrameLayout) activ.findViewById(R.id.base_view)).removeAllViews();
        activ.setLayoutView(view);
        setBottomMenu();
        open(view, layoutResId);
    }

    public ControlMethod(MainActivity activ, ShopDetailActivity activ_detail, int layoutResId) {
        this.activ = activ;
        this.activ_detail = activ_detail;
        this.cm = activ.getCm();
        View view = View.inflate(activ_detail, layoutResId, null);
        activ_detail.setContentView(view);
        open(view, layoutResId);
    }

    private void open(View view, int layoutResId) {
        activ.setCurrentView(view);
        // A detail rebuilt in place keeps its one entry.
        if (activ_detail == null || activ.getResStack().empty() || activ.getResStack().peek() != layoutResId) {
            activ.getResStack().push(layoutResId);
        }
        SuperApplication superApp = SuperApplication.getGlobalApplicationContext();
        superApp.currentLayoutResId = layoutResId;
        View.OnClickListener listener = getListener();
        if (listener != null) setListener(view, listener);
        superApp.newMethodOpening = true;
        activ.newMethodStart();
        // Posted, so that the subclass constructor and its field initialisers run first.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new Thread() {
                    @Override
                    public void run() {
                        setCustomInit();
                    }
                }.start();
            }
        });
    }

    private void setListener(View view, View.OnClickListener listener) {
        if (view instanceof AdapterView) return;
        if (view.getId() != View.NO_ID) view.setOnClickListener(listener);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setListener(group.getChildAt(i), listener);
            }
        }
    }

    private void setBottomMenu() {
        LinearLayout bottomMenu = activ.getBaseView().findViewById(R.id.bottom_menu);
        bottomMenu.getChildAt(Constant.BOTTOM_MENU_1).setOnClickListener(v -> new HomeMethod(activ));
        bottomMenu.getChildAt(Constant.BOTTOM_MENU_2).setOnClickListener(v -> new NearbyMeMethod(activ));
        bottomMenu.getChildAt(Constant.BOTTOM_MENU_3).setOnClickListener(v -> new LocalSearchMethod(activ));
        bottomMenu.getChildAt(Constant.BOTTOM_MENU_4).setOnClickListener(v -> new LikeListMethod(activ));
        bottomMenu.getChildAt(Constant.BOTTOM_MENU_5).setOnClickListener(v -> new SettingMethod(activ));
    }

    protected void setCustomInit() {
    }

    protected View.OnClickListener getListener() {
        return null;
    }
}
