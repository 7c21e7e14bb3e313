// Stand-in for the Kakao Maps SDK (not served by any registry here): only what this app calls.
package com.kakao.vectormap;

import android.os.Handler;
import android.os.Looper;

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

    /**
     * Moves at once; the move end (GestureType.Unknown) is posted to the main looper, as a real map
     * reports it afterwards, and goes to the listener set by the time it runs.
     */
    public void moveCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.getPosition(), cameraPosition.getZoomLevel());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onCameraMoveEndListener != null) {
                onCameraMoveEndListener.onCameraMoveEnd(this, cameraPosition, GestureType.Unknown);
            }
        });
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
