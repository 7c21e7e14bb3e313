/*
 * Base holder for pages made by EfficientPagerAdapter. It keeps the page view, caches child
 * lookups by id, and on bind records the position and passes the item to the subclass's
 * updateView. The constructor reads MainActivity.instance, which must be set, and takes whatever
 * ShopDetailActivity.activ_detail holds at that moment.
 */
package kr.co.garmenia.garmenia_v01.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;

import kr.co.garmenia.garmenia_v01.MainActivity;
import kr.co.garmenia.garmenia_v01.ShopDetailActivity;
import kr.co.garmenia.garmenia_v01.functions.CustomMethod;
import kr.co.garmenia.garmenia_v01.functions.JsonControl;

import org.json.JSONObject;

/**
 * Holder of one EfficientPagerAdapter page: looks its views up once and is bound to one item.
 */
public abstract class CustomEfficientViewHolder_Detail {
    protected MainActivity activ;
    protected ShopDetailActivity activ_detail;
    protected CustomMethod cm;
    protected JsonControl jc;
    private final View view;
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Stays -1 until bind runs.
     */
    private int lastBindPosition = -1;

    public CustomEfficientViewHolder_Detail(View v) {
        view = v;
        activ = MainActivity.instance;
        activ_detail = ShopDetailActivity.activ_detail;
        cm = activ.getCm();
        jc = activ.getJc();
    }

    /**
     * The first lookup of an id searches the page view and stores the result. A stored null reads
     * back as null, so a missing id is searched again on each call.
     */
    public View findViewByIdEfficient(int id) {
        View found = views.get(id);
        if (found == null) {
            found = view.findViewById(id);
            views.put(id, found);
        }
        return found;
    }

    /**
     * The position is recorded before updateView runs, so getLastBindPosition already returns it
     * during the update.
     */
    void bind(JSONObject item, int position) {
        lastBindPosition = position;
        updateView(getContext(), item);
    }

    public int getLastBindPosition() {
        return lastBindPosition;
    }

    public Context getContext() {
        return view.getContext();
    }

    public Resources getResources() {
        return view.getResources();
    }

    protected abstract void updateView(Context context, JSONObject json);
}
