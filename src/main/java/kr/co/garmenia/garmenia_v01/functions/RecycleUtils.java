/*
 * Walks a view tree depth-first, clearing the background of every view it visits and the drawable
 * of every ImageView, so the views stop referencing their images.
 */
package kr.co.garmenia.garmenia_v01.functions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Lets go of the images a view tree holds before it is removed.
 */
public class RecycleUtils {

    public static void recurisveRecycle(View view) {
        if (view == null) return;
        // Applied to every visited view, groups included, before its type is checked.
        view.setBackground(null);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        } else if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recurisveRecycle(group.getChildAt(i));
            }
        }
    }
}
