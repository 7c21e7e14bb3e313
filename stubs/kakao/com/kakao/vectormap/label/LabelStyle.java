// Stand-in for the Kakao Maps SDK (not served by any registry here): only what this app calls.
package com.kakao.vectormap.label;

import android.graphics.Bitmap;

public class LabelStyle {
    private LabelStyle() {
    }

    public static LabelStyle from(Bitmap bitmap) {
        return new LabelStyle();
    }

    public LabelStyle setApplyDpScale(boolean applyDpScale) {
        return this;
    }

    public LabelStyle setTextStyles(LabelTextStyle... textStyles) {
        return this;
    }
}
