// Stand-in for the Kakao Maps SDK (not served by any registry here): only what this app calls.
package com.kakao.vectormap.label;

public class LabelTextStyle {
    private final int size;
    private final int color;

    private LabelTextStyle(int size, int color) {
        this.size = size;
        this.color = color;
    }

    public static LabelTextStyle from(int size, int color) {
        return new LabelTextStyle(size, color);
    }

    public int getSize() {
        return size;
    }

    public int getColor() {
        return color;
    }
}
