// Stand-in for the Kakao Maps SDK (not served by any registry here): only what this app calls.
package com.kakao.vectormap.label;

public class LabelStyles {
    private LabelStyles() {
    }

    public static LabelStyles from(LabelStyle... styles) {
        return new LabelStyles();
    }
}
