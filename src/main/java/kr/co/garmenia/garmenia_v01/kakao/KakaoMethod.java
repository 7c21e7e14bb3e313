/*
 * Signs a user in through the Kakao SDK on behalf of a ShopDetailActivity and stores the resulting
 * profile. isKakaoLogin picks KakaoTalk app login when the app can handle it and Kakao account
 * login otherwise; both callbacks, on receiving a token, call getUserInfo. getUserInfo requests
 * the user with me(), saves it on SuperApplication and shows a success toast. Every failure is
 * only logged; nothing is retried or reported to the user.
 */
package kr.co.garmenia.garmenia_v01.kakao;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.kakao.sdk.user.UserApiClient;
import com.kakao.sdk.user.model.Account;

import java.security.MessageDigest;

import kr.co.garmenia.garmenia_v01.ShopDetailActivity;
import kr.co.garmenia.garmenia_v01.SuperApplication;
import kr.co.garmenia.garmenia_v01.functions.CustomToast;

public class KakaoMethod {
    private SessionCallback kakaoCallBack;
    private ShopDetailActivity activ;

    public KakaoMethod(ShopDetailActivity activ) {
        this.activ = activ;
    }

    private class SessionCallback {
    }

    /**
     * Logs in through the installed KakaoTalk app; a token with no error leads to fetching the
     * profile.
     */
    public void login(){
        UserApiClient.getInstance().loginWithKakaoTalk(activ, (token, e) -> {
            // 로그인 실패 부분
            if (e != null) {
                Log.e("ws", "1로그인 실패", e);
            } else if (token != null) {
                // 로그인 성공 부분
                Log.i("ws", "2로그인 성공");
                getUserInfo();

            }
            // The SDK callback returns Kotlin Unit, so the Java lambda must return null.
            return null;
        });
    }

    public void accountLogin() {
        UserApiClient.getInstance().loginWithKakaoAccount(activ,
                (oAuthToken, error) -> {
                    if (error != null) {
                        Log.e("ws", "3로그인 실패", error);
                    } else if (oAuthToken != null) {
                        Log.i("ws", "4로그인 성공");
                        getUserInfo();
                    }
                    return null;
                });
    }

    /**
     * Fetches the current user; only the success branch stores anything, so a failed request
     * leaves the application's profile as it was.
     */
    public void getUserInfo(){
        UserApiClient.getInstance().me((user, error) -> {
            if (error != null) {
                Log.e("ws", "5사용자 정보 요청 실패", error);
            } else {
                System.out.println("6로그인 완료");
                Log.i("ws",user.toString());
                {
                    // Reads email through getKakaoAccount(), which depends on the account data the
                    // SDK returned.
                    Log.i("ws", "사용자 정보 요청 성공" +
                            "\n회원번호: "+user.getId() +
                            "\n이메일: "+user.getKakaoAccount().getEmail());
                }

                Account account = user.getKakaoAccount();
                System.out.println("사용자 계정" + account);

                SuperApplication app = SuperApplication.getGlobalApplicationContext();
                // Stores the user on the application object, which outlives this activity.
                app.setUserProfile(user);

                // The toast appears only after the profile is stored, not when the token arrives.
                CustomToast.getInstance(activ).showToast("로그인 성공", Toast.LENGTH_SHORT);
            }
            return null;
        });
    }

    /**
     * Entry point for sign-in: chooses the app-based flow when KakaoTalk login is available,
     * otherwise the account-based flow.
     */
    public void isKakaoLogin(){
        Log.d("ws","____ isKakaoLogin >> ");
        if (UserApiClient.getInstance().isKakaoTalkLoginAvailable(activ)) {
            login();
        } else {
            accountLogin();
        }
    }

    protected void kakaoRequestMe() {
    }

    /**
     * Logs the Base64 of each signing certificate's SHA-1 digest. Base64.DEFAULT appends a newline.
     */
    private void getAppKeyHash() {
        try {
            PackageInfo info = activ.getPackageManager().getPackageInfo(activ.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String keyHash = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.e("Hash key", keyHash);
            }
        } catch (Exception e) {
            // Any exception, including a missing package or digest algorithm, is caught here and
            // only logged.
            Log.e("name not found", e.toString());
        }
    }
}
