// Stand-in for the Kakao Maps SDK (not served by any registry here): only what this app calls.
package com.kakao.vectormap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing. start() posts the "map ready" step to the main looper, as a real map would; the
 * lifecycle callback is never called.
 */
public class MapView extends View {
    private KakaoMap kakaoMap;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(MapLifeCycleCallback lifeCycleCallback, KakaoMapReadyCallback readyCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (kakaoMap == null) {
                kakaoMap = new KakaoMap(readyCallback.getPosition(), readyCallback.getZoomLevel());
            }
            readyCallback.onMapReady(kakaoMap);
        });
    }

    /** The map, or null until the posted start step has run. */
    public KakaoMap getKakaoMap() {
        return kakaoMap;
    }
}
