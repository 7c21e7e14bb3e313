// Stand-in for the Kakao Maps SDK (not served by any registry here): only what this app calls.
package com.kakao.vectormap.camera;

import com.kakao.vectormap.LatLng;

import java.util.Objects;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCenterPosition(LatLng position) {
        return new CameraUpdate(Objects.requireNonNull(position, "position"));
    }
}
