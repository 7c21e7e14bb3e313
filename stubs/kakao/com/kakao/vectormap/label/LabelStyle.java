// Stand-in for the Kakao Maps SDK (not served by any registry here): only what this app calls.
package com.kakao.vectormap.label;

import android.graphics.Bitmap;

import java.util.List;

public class LabelStyle {
    private final Bitmap bitmap;
    private boolean applyDpScale = true;
    private List<LabelTextStyle> textStyles = List.of();

    private LabelStyle(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static LabelStyle from(Bitmap bitmap) {
        return new LabelStyle(bitmap);
    }

    public LabelStyle setApplyDpScale(boolean applyDpScale) {
        this.applyDpScale = applyDpScale;
        return this;
    }

    public LabelStyle setTextStyles(LabelTextStyle... textStyles) {
        this.textStyles = List.of(textStyles);
        return this;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isApplyDpScale() {
        return applyDpScale;
    }

    public List<LabelTextStyle> getTextStyles() {
        return textStyles;
    }
}
