package kr.co.garmenia.garmenia_v01.method;

import android.view.View;

import kr.co.garmenia.garmenia_v01.MainActivity;
import kr.co.garmenia.garmenia_v01.R;

/**
 * Click listener of screens whose only control is the top bar's back icon.
 */
class BackListener implements View.OnClickListener {
    private final MainActivity activ;

    BackListener(MainActivity activ) {
        this.activ = activ;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.shop_detail_back) activ.onBackPressed();
    }
}
