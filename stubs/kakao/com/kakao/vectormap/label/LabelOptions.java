// Stand-in for the Kakao Maps SDK (not served by any registry here): only what this app calls.
package com.kakao.vectormap.label;

import com.kakao.vectormap.LatLng;

public class LabelOptions {
    private LabelOptions() {
    }

    public static LabelOptions from(LatLng position) {
        return new LabelOptions();
    }

    public LabelOptions setStyles(LabelStyles styles) {
        return this;
    }
}
