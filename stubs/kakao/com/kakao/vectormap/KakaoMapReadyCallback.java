// Stand-in for the Kakao Maps SDK (not served by any registry here): only what this app calls.
package com.kakao.vectormap;

public abstract class KakaoMapReadyCallback {
    public static final LatLng DEFAULT_POSITION = LatLng.from(37.5666, 126.9784);
    public static final int DEFAULT_ZOOM_LEVEL = 15;

    public abstract void onMapReady(KakaoMap kakaoMap);

    public LatLng getPosition() {
        return DEFAULT_POSITION;
    }

    public int getZoomLevel() {
        return DEFAULT_ZOOM_LEVEL;
    }
}
