// Stand-in for the Kakao Maps SDK (not served by any registry here): only what this app calls.
package com.kakao.vectormap.label;

import com.kakao.vectormap.LatLng;

public class Label {
    private final LabelOptions options;

    Label(LabelOptions options) {
        this.options = options;
    }

    public LabelOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }
}
