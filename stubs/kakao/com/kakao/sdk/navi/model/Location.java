// Stand-in for the Kakao navigation SDK (not served by any registry here): only what this app calls.
package com.kakao.sdk.navi.model;

/** A named place; x is the longitude and y the latitude. */
public final class Location {
    private final String name;
    private final String x;
    private final String y;

    public Location(String name, String x, String y) {
        this.name = name;
        this.x = x;
        this.y = y;
    }

    public String getName() {
        return name;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }
}
