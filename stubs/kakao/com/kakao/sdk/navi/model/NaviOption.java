// Stand-in for the Kakao navigation SDK (not served by any registry here): only what this app calls.
package com.kakao.sdk.navi.model;

public final class NaviOption {
    private final CoordType coordType;

    public NaviOption(CoordType coordType) {
        this.coordType = coordType;
    }

    public CoordType getCoordType() {
        return coordType;
    }
}
