package kr.co.garmenia.garmenia_v01;

import android.app.Application;

import com.kakao.sdk.user.model.User;

import kr.co.garmenia.garmenia_v01.functions.ImageCacheFactory;

import org.json.JSONObject;

/**
 * Application object shared by every screen: the loaded lists, the current shop and layout, and the
 * signed-in Kakao user.
 */
public class SuperApplication extends Application {

    private static SuperApplication instance;

    public int currentShopIdx;
    public int currentLayoutResId;
    public int appWidth;
    public int appHeight;
    public JSONObject currentShopJsonObject;
    public JSONObject[] shopList;
    public JSONObject[] eventList;
    public JSONObject[] regionList;
    public JSONObject[] regionSearchList;
    public JSONObject[] addressFilter;
    public boolean locationGPSSearching;
    public boolean newMethodOpening;
    public String webViewUrl;
    public String linkPolicy;
    public String lastViewShopImage;

    /**
     * Null until a Kakao login succeeds.
     */
    private User userProfile;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static SuperApplication getGlobalApplicationContext() {
        return instance;
    }

    public User getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(User userProfile) {
        this.userProfile = userProfile;
    }

    /**
     * Drops the bitmaps cached for the layout that is being replaced.
     */
    public void layoutChangeNoticeJustRemove() {
        ImageCacheFactory.getInstance().get().clear();
    }
}
