package kr.co.garmenia.garmenia_v01.view;

import android.content.Context;
import android.view.View;

import kr.co.garmenia.garmenia_v01.R;
import kr.co.garmenia.garmenia_v01.adapter.CustomEfficientViewHolder_Detail;

import org.json.JSONObject;

/**
 * One page of the tab bar. The bar shows three pages at a time; every third page carries the
 * marker, so it sits under the selected tab.
 */
public class ShopDetailMenuBarViewHolder extends CustomEfficientViewHolder_Detail {

    public ShopDetailMenuBarViewHolder(View v) {
        super(v);
    }

    @Override
    protected void updateView(Context context, JSONObject json) {
        int color = getLastBindPosition() % 3 == 0 ? R.color.black : R.color.gray;
        findViewByIdEfficient(R.id.shop_detail_bar).setBackgroundColor(getResources().getColor(color));
    }
}
