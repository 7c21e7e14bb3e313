/*
 * Stateless helpers used from many screens: tests of layout ids against the bottom-menu and
 * loading-screen sets, typed getters and setters over the one Constant.PREFERENCE_NORMAL
 * preferences file, a phone-number helper, the device's IPv4 address, a connectivity check and
 * temp photo paths. Methods without a Context parameter use SuperApplication's instance, so
 * Application.onCreate must have run before they are called.
 */
package kr.co.garmenia.garmenia_v01.functions;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import kr.co.garmenia.garmenia_v01.R;
import kr.co.garmenia.garmenia_v01.SuperApplication;
import kr.co.garmenia.garmenia_v01.constant.Constant;

/**
 * Static helpers: screen kinds, stored settings (one SharedPreferences file), phone, network and
 * temp files.
 */
public class CustomStaticMethod {

    /**
     * False for the five screens of the bottom menu.
     */
    public static boolean isNotMenuInBottomButton(int resId) {
        // True for every other id, including a detail screen or 0.
        return resId != R.layout.home && resId != R.layout.nearby_me && resId != R.layout.local_search
                && resId != R.layout.like_shop_list && resId != R.layout.setting;
    }

    /**
     * Screens that show the loading spinner while they open.
     */
    public static boolean isLoadingMenu(int resId) {
        return resId == R.layout.home || resId == R.layout.nearby_me;
    }

    public static String getVersionName() {
        Context context = SuperApplication.getGlobalApplicationContext();
        try {
            // Any failure, such as package info not being found, returns null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Every getter and setter goes through this one private file, so all value types share one key
     * space.
     */
    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(Constant.PREFERENCE_NORMAL, Context.MODE_PRIVATE);
    }

    public static String getData(Context context, String key) {
        return getPref(context).getString(key, null);
    }

    public static void setData(Context context, String value, String key) {
        // commit() writes synchronously and blocks the caller until the file is stored.
        getPref(context).edit().putString(key, value).commit();
    }

    /**
     * An unset key reads -1.
     */
    public static int getIntData(Context context, String key) {
        return getPref(context).getInt(key, -1);
    }

    public static void setIntData(Context context, int value, String key) {
        getPref(context).edit().putInt(key, value).commit();
    }

    public static boolean getBooleanData(Context context, String key) {
        // An unset key reads false, so false cannot tell an unset key from a stored false.
        return getPref(context).getBoolean(key, false);
    }

    public static void setBooleanData(Context context, boolean value, String key) {
        getPref(context).edit().putBoolean(key, value).commit();
    }

    /**
     * "+821012345678" becomes "01012345678".
     */
    public static String phoneNumberArrange(String phoneNum) {
        // Only a number that starts with "+" and the country code is changed. substring(3) drops
        // three characters, the plus sign and two digits as in the example above. Null and other
        // numbers come back unchanged.
        if (phoneNum != null && phoneNum.startsWith("+" + Constant.COUNTRY_KOREA_STR)) {
            phoneNum = "0" + phoneNum.substring(3);
        }
        return phoneNum;
    }

    /**
     * Parameter names of sendLogData, in the order of its values: shop idx, ip, like flag, phone.
     */
    public static String[] getGeneralParams() {
        return new String[]{Constant.COLUMN_SHOPIDX, Constant.COLUMN_IP, Constant.COLUMN_LIKE, Constant.COLUMN_PHONE};
    }

    /**
     * The first IPv4 address of this device that is not a loopback one, or null.
     */
    public static String getLocalIpAddress() {
        try {
            // Interfaces and addresses are walked in the order the system lists them, so with
            // several networks up that order decides the result.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // A socket error, or an empty system list that comes back null, is printed and the
            // method then returns null.
            e.printStackTrace();
        }
        return null;
    }

    public static boolean internetCheck(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network gives false, and so does one that exists but is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Temp photo file number tempFile in the app's own storage.
     */
    public static File getTempFile(int tempFile) {
        // The temp folder lives under getFilesDir(). mkdirs() runs on each call so the folder
        // exists; when it already does, mkdirs() returns false and nothing changes.
        File dir = new File(SuperApplication.getGlobalApplicationContext().getFilesDir(), Constant.garmenia_TEMP_DIR);
        dir.mkdirs();
        // tempFile indexes Constant.TEMP_PHOTO_FILE, so it must be within that array's bounds.
        return new File(dir, Constant.TEMP_PHOTO_FILE[tempFile]);
    }
}
