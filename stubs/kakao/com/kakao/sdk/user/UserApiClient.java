// Stand-in for the Kakao login SDK (not served by any registry here): only what this app calls.
package com.kakao.sdk.user;

import android.content.Context;
import android.content.pm.PackageManager;

import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.user.model.Account;
import com.kakao.sdk.user.model.User;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.Properties;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Signs in the account written in the settings file (system property "kakao.account.file",
 * default stubs/kakao_account.properties; keys id, email, name). Callbacks run at once, on the
 * calling thread.
 */
public final class UserApiClient {
    public static final String ACCOUNT_FILE_PROPERTY = "kakao.account.file";
    public static final String DEFAULT_ACCOUNT_FILE = "stubs/kakao_account.properties";
    public static final String TALK_PACKAGE = "com.kakao.talk";

    private static final UserApiClient INSTANCE = new UserApiClient();

    private User user;

    private UserApiClient() {
    }

    public static UserApiClient getInstance() {
        return INSTANCE;
    }

    public boolean isKakaoTalkLoginAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(TALK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void loginWithKakaoTalk(Context context, Function2<OAuthToken, Throwable, Unit> callback) {
        if (!isKakaoTalkLoginAvailable(context)) {
            callback.invoke(null, new IllegalStateException("KakaoTalk (" + TALK_PACKAGE + ") is not installed"));
            return;
        }
        signIn(callback);
    }

    public void loginWithKakaoAccount(Context context, Function2<OAuthToken, Throwable, Unit> callback) {
        signIn(callback);
    }

    /** The signed-in user, or (null, error) when nobody is signed in. */
    public void me(Function2<User, Throwable, Unit> callback) {
        // Answers from the account loaded at sign-in, with no request. The Kakao SDK instead
        // fetches the user from Kakao's server.
        User current = user;
        if (current == null) {
            callback.invoke(null, new IllegalStateException("Nobody is signed in"));
        } else {
            callback.invoke(current, null);
        }
    }

    /** Signs out; the app never calls this, tests may. */
    public void logout() {
        // Takes no callback and only clears the local user. The Kakao SDK's logout takes a
        // callback and contacts its server.
        user = null;
    }

    private void signIn(Function2<OAuthToken, Throwable, Unit> callback) {
        // Reads the account file instead of opening KakaoTalk or a web login, as the Kakao SDK
        // does. The returned token carries no values.
        User signedIn;
        try {
            signedIn = readAccount();
        } catch (IOException | RuntimeException e) {
            callback.invoke(null, e);
            return;
        }
        user = signedIn;
        callback.invoke(new OAuthToken(), null);
    }

    private static User readAccount() throws IOException {
        Path file = Path.of(System.getProperty(ACCOUNT_FILE_PROPERTY, DEFAULT_ACCOUNT_FILE));
        Properties props = new Properties();
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            props.load(reader);
        } catch (NoSuchFileException e) {
            throw new IOException("No stand-in account: settings file " + file.toAbsolutePath() + " not found", e);
        }
        String id = props.getProperty("id");
        if (id == null) {
            throw new IOException("Settings file " + file + " has no id");
        }
        Account account = new Account(props.getProperty("email"), props.getProperty("name"));
        return new User(Long.valueOf(id.trim()), account);
    }
}
