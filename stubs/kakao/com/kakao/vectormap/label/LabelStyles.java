// Stand-in for the Kakao Maps SDK (not served by any registry here): only what this app calls.
package com.kakao.vectormap.label;

import java.util.List;

public class LabelStyles {
    private final List<LabelStyle> styles;

    private LabelStyles(List<LabelStyle> styles) {
        this.styles = styles;
    }

    public static LabelStyles from(LabelStyle... styles) {
        return new LabelStyles(List.of(styles));
    }

    public List<LabelStyle> getStyles() {
        return styles;
    }
}
