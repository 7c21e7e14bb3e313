// Stand-in for the Kakao Maps SDK (not served by any registry here): only what this app calls.
package com.kakao.vectormap;

import com.kakao.vectormap.camera.CameraPosition;
import com.kakao.vectormap.camera.CameraUpdate;
import com.kakao.vectormap.label.LabelManager;

public class KakaoMap {
    public interface OnCameraMoveEndListener {
        void onCameraMoveEnd(KakaoMap kakaoMap, CameraPosition cameraPosition, GestureType gestureType);
    }

    private final LabelManager labelManager = new LabelManager();
    private CameraPosition cameraPosition;
    private OnCameraMoveEndListener onCameraMoveEndListener;

    public KakaoMap(LatLng position, int zoomLevel) {
        cameraPosition = new CameraPosition(position, zoomLevel);
    }

    /** Moves at once and then reports the move end with GestureType.Unknown. */
    public void moveCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.getPosition(), cameraPosition.getZoomLevel());
        if (onCameraMoveEndListener != null) {
            onCameraMoveEndListener.onCameraMoveEnd(this, cameraPosition, GestureType.Unknown);
        }
    }

    public void setOnCameraMoveEndListener(OnCameraMoveEndListener listener) {
        onCameraMoveEndListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public LabelManager getLabelManager() {
        return labelManager;
    }
}
