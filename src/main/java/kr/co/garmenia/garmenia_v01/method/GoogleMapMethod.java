/*
 * Drives a map screen built on the Kakao vector map inside the map_layout layout. setCustomInit
 * shows the stored address as the title and starts the map view with a lifecycle and a ready
 * callback. When the map is ready, the camera centers on the stored user coordinates, and each
 * time a camera move ends the map center is written to cm and its geocoded address becomes the
 * title. The set-location button turns that map center into the user's location and reloads the
 * shop list; the name and heart buttons open the address search activity for a result.
 */
package kr.co.garmenia.garmenia_v01.method;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.kakao.vectormap.GestureType;
import com.kakao.vectormap.KakaoMap;
import com.kakao.vectormap.KakaoMapReadyCallback;
import com.kakao.vectormap.LatLng;
import com.kakao.vectormap.MapLifeCycleCallback;
import com.kakao.vectormap.MapView;
import com.kakao.vectormap.camera.CameraPosition;
import com.kakao.vectormap.camera.CameraUpdate;
import com.kakao.vectormap.camera.CameraUpdateFactory;

import kr.co.garmenia.garmenia_v01.AutoAddressPredictActivity;
import kr.co.garmenia.garmenia_v01.MainActivity;
import kr.co.garmenia.garmenia_v01.R;
import kr.co.garmenia.garmenia_v01.constant.Constant;
import kr.co.garmenia.garmenia_v01.controller.ControlMethod;

public class GoogleMapMethod extends ControlMethod {
    MapView mapView;
    boolean textFirst = true;

    public GoogleMapMethod(MainActivity activ) {
        super(activ, R.layout.map_layout);
    }

    /**
     * Order matters: the map center must be copied into the user's coordinates before the list
     * request, because that request is arranged from the user's location.
     */
    private void resetMyLocation() {
        cm.setMyLatitude(cm.getMapLatitude());
        cm.setMyLongitude(cm.getMapLongitude());
        // Reloads shops relative to the location just set.
        cm.getListByArrangeFromMyLocation("https://www.shop-api.example/php/api/thaiinfo_shops1.php");
        // Leaves the map screen once the new location has been applied.
        activ.onBackPressed();
        // Null check because the screen shown after going back may not contain a scroll view; when
        // it does, it is reset to the top.
        if (activ.findViewById(R.id.scroll) != null) {
            activ.findViewById(R.id.scroll).scrollTo(0, 0);
        }
    }

    @Override
    protected void setCustomInit() {
        // Title and map start are posted with runOnUiThread, so they run on the UI thread
        // whichever thread calls this method.
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cm.setTitleName(cm.getMyAddress());
            }
        });
        mapView = activ.findViewById(R.id.map_view);
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Starts the map with both callback fields; the ready callback does the camera and
                // listener setup.
                mapView.start(lifeCycleCallback, readyCallback);
            }
        });
    }

    @Override
    protected View.OnClickListener getListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The heart and name buttons do the same thing: both open address search.
                switch (v.getId()) {
                    case R.id.map_set_my_location:
                        resetMyLocation();
                        break;
                    case R.id.shop_detail_back:
                        activ.onBackPressed();
                        break;
                    case R.id.shop_detail_heart:
                        setTitleEditText();
                        break;
                    case R.id.shop_detail_name:
                        setTitleEditText();
                }
            }
        };
    }
    private void setTitleEditText() {
        Intent intent = new Intent(activ, AutoAddressPredictActivity.class);
        // The chosen address comes back through the activity's onActivityResult under
        // REQUEST_CODE_ADDRESS.
        activ.startActivityForResult(intent ,Constant.REQUEST_CODE_ADDRESS);
    }

    private KakaoMapReadyCallback readyCallback = new KakaoMapReadyCallback() {
        @Override
        public void onMapReady(@NonNull KakaoMap kakaoMap) {
            // The first view centers on the user's stored coordinates, not on the last map center.
            CameraUpdate camera = CameraUpdateFactory.newCenterPosition(
                    LatLng.from(cm.getMyLatitude(), cm.getMyLongitude())
            );
            kakaoMap.moveCamera(camera);

            // After each camera move ends, the new center becomes the map coordinates that
            // resetMyLocation can later adopt.
            kakaoMap.setOnCameraMoveEndListener(new KakaoMap.OnCameraMoveEndListener() {
                @Override
                public void onCameraMoveEnd(@NonNull KakaoMap kakaoMap, @NonNull CameraPosition cameraPosition, @NonNull GestureType gestureType) {
                    LatLng position = cameraPosition.getPosition();
                    double latitude = position.latitude;
                    double longitude = position.longitude;
                    cm.setMapLatitude(latitude);
                    cm.setMapLongitude(longitude);
                    // The geocoded address may be null; the check below allows for that.
                    String address = cm.getGeocode(latitude, longitude);
                    // Drops the first five characters, the country name and its leading space,
                    // where the name leads the address. For example, " 대한민국 서울특별시 중구"
                    // becomes " 서울특별시 중구". A null address is passed on unchanged.
                    if (address != null && address.startsWith(" 대한민국")) {
                        address = address.substring(5);
                    }
                    cm.setTitleName(address);
                }
            });
        }
    };

    /**
     * Resume and pause use the default handling; destroy and error are ignored.
     */
    private MapLifeCycleCallback lifeCycleCallback = new MapLifeCycleCallback() {
        @Override
        public void onMapResumed() {
            super.onMapResumed();
        }

        @Override
        public void onMapPaused() {
            super.onMapPaused();
        }

        @Override
        public void onMapDestroy() {
        }

        @Override
        public void onMapError(Exception error) {
        }
    };

}
