/*
 * PagerAdapter in which each page view is also the page object. instantiateItem inflates the
 * layout, adds it to the container, builds a holder of the given class by reflection, and binds
 * the item at that position. No holder or view is kept, so a page that comes back is inflated and
 * bound anew.
 */
package kr.co.garmenia.garmenia_v01.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import org.json.JSONObject;

/**
 * Inflates layoutResId for each page and binds the item through a new VH made from the page view.
 */
public class EfficientPagerAdapter<VH extends CustomEfficientViewHolder_Detail, T> extends PagerAdapter {
    /**
     * 2: a page takes a third of the pager's width (the tab bar).
     */
    public int offsetType;
    private final int layoutResId;
    private final Class<VH> holderClass;
    private final List<T> items;

    public EfficientPagerAdapter(int layoutResId, Class<VH> holderClass, List<T> items) {
        this.layoutResId = layoutResId;
        this.holderClass = holderClass;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(container.getContext(), layoutResId, null);
        container.addView(view);
        try {
            // The holder class needs a public constructor taking one View. Any reflection failure
            // is rethrown as IllegalStateException.
            VH holder = holderClass.getConstructor(View.class).newInstance(view);
            // Items are cast to JSONObject whatever T is, so the list must hold JSONObjects.
            holder.bind((JSONObject) items.get(position), position);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the inflated view itself.
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        // With offsetType 2 each page reports a third of the width, so three pages fit side by
        // side; any other value gives full-width pages.
        return offsetType == 2 ? 1f / 3 : 1f;
    }
}
