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
}
