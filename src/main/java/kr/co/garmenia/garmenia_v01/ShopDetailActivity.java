package kr.co.garmenia.garmenia_v01;

import android.os.Bundle;

import kr.co.garmenia.garmenia_v01.controller.ParentActivity;
import kr.co.garmenia.garmenia_v01.method.ShopDetailMethod;

/**
 * Shows MainActivity's current shop through ShopDetailMethod.
 */
public class ShopDetailActivity extends ParentActivity {
    public static ShopDetailActivity activ_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activ_detail = this;
        new ShopDetailMethod(MainActivity.instance, this);
    }

    /**
     * Back goes through MainActivity's back stack, which drops this screen's entry and rebuilds the
     * screen below, then closes the detail. Where the screen below has no case there, MainActivity
     * keeps both entries and leaves that screen shown: this screen's entry goes with the detail.
     */
    @Override
    public void onBackPressed() {
        MainActivity.instance.onBackPressed();
        if (MainActivity.instance.getResStack().peek() == R.layout.shop_detail) MainActivity.instance.getResStack().pop();
        super.onBackPressed();
    }
}
