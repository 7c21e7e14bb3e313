// Stand-in for the Kakao Maps SDK (not served by any registry here): only what this app calls.
package com.kakao.vectormap.label;

import com.kakao.vectormap.LatLng;

public class LabelOptions {
    private final LatLng position;
    private LabelStyles styles;

    private LabelOptions(LatLng position) {
        this.position = position;
    }

    public static LabelOptions from(LatLng position) {
        return new LabelOptions(position);
    }

    public LabelOptions setStyles(LabelStyles styles) {
        this.styles = styles;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public LabelStyles getStyles() {
        return styles;
    }
}
