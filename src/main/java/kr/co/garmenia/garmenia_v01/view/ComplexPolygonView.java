package kr.co.garmenia.garmenia_v01.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A polygon with one corner per level; a corner's distance from the centre follows its level
 * (0 to 5), out to the radius ratio of the view's size.
 */
public class ComplexPolygonView extends View {
    private static final int MAX_LEVEL = 5;
    private int[] levels = new int[0];
    private float radiusRatio = 0.5f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ComplexPolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(160, 255, 120, 0));
    }

    public void setLevel(int[] levels) {
        this.levels = levels;
    }

    public void setShapeRadiusRatio(float radiusRatio) {
        this.radiusRatio = radiusRatio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (levels.length < 3) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) * radiusRatio;
        Path path = new Path();
        for (int i = 0; i < levels.length; i++) {
            double angle = 2 * Math.PI * i / levels.length;
            float r = radius * Math.min(levels[i], MAX_LEVEL) / MAX_LEVEL;
            float x = cx + (float) (r * Math.cos(angle)), y = cy + (float) (r * Math.sin(angle));
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
