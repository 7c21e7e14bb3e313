// Stand-in for the Kakao navigation SDK (not served by any registry here): only what this app calls.
package com.kakao.sdk.navi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.kakao.sdk.navi.model.CoordType;
import com.kakao.sdk.navi.model.Location;
import com.kakao.sdk.navi.model.NaviOption;

import java.util.Locale;

/**
 * navigateIntent() builds an ACTION_VIEW intent for the navigation app with the URI
 * kakaonavi://navigate?name=...&x=...&y=...&coord_type=wgs84.
 */
public final class NaviClient {
    public static final String NAVI_PACKAGE = "com.locnall.KimGiSa";

    private static final NaviClient INSTANCE = new NaviClient();

    /** The app calls both NaviClient.getInstance() and NaviClient.Companion.getInstance(). */
    public static final class Companion {
        private Companion() {
        }

        public static NaviClient getInstance() {
            return INSTANCE;
        }
    }

    private NaviClient() {
    }

    public static NaviClient getInstance() {
        return INSTANCE;
    }

    public boolean isKakaoNaviInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(NAVI_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public Intent navigateIntent(Location destination, NaviOption option) {
        CoordType coordType = option == null || option.getCoordType() == null ? CoordType.WGS84 : option.getCoordType();
        Uri uri = new Uri.Builder()
                .scheme("kakaonavi")
                .authority("navigate")
                .appendQueryParameter("name", destination.getName())
                .appendQueryParameter("x", destination.getX())
                .appendQueryParameter("y", destination.getY())
                .appendQueryParameter("coord_type", coordType.name().toLowerCase(Locale.ROOT))
                .build();
        return new Intent(Intent.ACTION_VIEW, uri).setPackage(NAVI_PACKAGE);
    }
}
