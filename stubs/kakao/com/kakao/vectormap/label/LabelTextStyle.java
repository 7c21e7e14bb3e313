// Stand-in for the Kakao Maps SDK (not served by any registry here): only what this app calls.
package com.kakao.vectormap.label;

public class LabelTextStyle {
    private LabelTextStyle() {
    }

    public static LabelTextStyle from(int size, int color) {
        return new LabelTextStyle();
    }
}
