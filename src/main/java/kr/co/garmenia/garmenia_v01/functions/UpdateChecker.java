package kr.co.garmenia.garmenia_v01.functions;

import android.app.Activity;
import android.content.Intent;

import kr.co.garmenia.garmenia_v01.PopupCheckVersionActivity;
import kr.co.garmenia.garmenia_v01.constant.Constant;

/**
 * Asks the server for the latest version and offers the update when it is newer than this one.
 */
public class UpdateChecker {

    public static void checkForUpdate(Activity activ) {
        new Thread() {
            @Override
            public void run() {
                String latest = new CustomMethod(activ).getDataFromUrl(Constant.API_VERSION_INFO);
                if (isNewer(latest, CustomStaticMethod.getVersionName())) {
                    activ.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activ.startActivity(new Intent(activ, PopupCheckVersionActivity.class));
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Compares dotted numbers part by part: "1.10" is newer than "1.9". Anything that is not a
     * version, such as a failure text, is not newer.
     */
    static boolean isNewer(String latest, String current) {
        if (latest == null || current == null) return false;
        String[] latestParts = latest.trim().split("\\.");
        String[] currentParts = current.trim().split("\\.");
        try {
            for (int i = 0; i < Math.max(latestParts.length, currentParts.length); i++) {
                int l = i < latestParts.length ? Integer.parseInt(latestParts[i]) : 0;
                int c = i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0;
                if (l != c) return l > c;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return false;
    }
}
