// Stand-in for the Kakao Maps SDK (not served by any registry here): only what this app calls.
package com.kakao.vectormap.camera;

import com.kakao.vectormap.LatLng;

public final class CameraUpdate {
    private final LatLng position;

    CameraUpdate(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
