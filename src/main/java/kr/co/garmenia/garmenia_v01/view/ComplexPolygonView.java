package kr.co.garmenia.garmenia_v01.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A polygon with one corner per level, out to the radius ratio of the view's size. No layout shows
 * it yet: it keeps what CustomMethod.setTireOctagonValue sets.
 */
public class ComplexPolygonView extends View {
    private int[] levels = new int[0];
    private float radiusRatio = 0.5f;

    public ComplexPolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLevel(int[] levels) {
        this.levels = levels;
    }

    public void setShapeRadiusRatio(float radiusRatio) {
        this.radiusRatio = radiusRatio;
    }
}
