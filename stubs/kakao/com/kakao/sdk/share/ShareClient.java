// Stand-in for the Kakao share SDK (not served by any registry here): only what this app calls.
package com.kakao.sdk.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.kakao.sdk.share.model.SharingResult;
import com.kakao.sdk.template.model.Content;
import com.kakao.sdk.template.model.Link;
import com.kakao.sdk.template.model.LocationTemplate;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * shareDefault() calls back at once with an ACTION_SEND intent for KakaoTalk that carries the
 * template's fields as extras (see the EXTRA_ constants).
 */
public final class ShareClient {
    public static final String TALK_PACKAGE = "com.kakao.talk";
    public static final String EXTRA_ADDRESS = "com.kakao.sdk.share.ADDRESS";
    public static final String EXTRA_ADDRESS_TITLE = "com.kakao.sdk.share.ADDRESS_TITLE";
    public static final String EXTRA_IMAGE_URL = "com.kakao.sdk.share.IMAGE_URL";
    public static final String EXTRA_DESCRIPTION = "com.kakao.sdk.share.DESCRIPTION";
    public static final String EXTRA_WEB_URL = "com.kakao.sdk.share.WEB_URL";
    public static final String EXTRA_MOBILE_WEB_URL = "com.kakao.sdk.share.MOBILE_WEB_URL";

    private static final ShareClient INSTANCE = new ShareClient();

    private ShareClient() {
    }

    public static ShareClient getInstance() {
        return INSTANCE;
    }

    public boolean isKakaoTalkSharingAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(TALK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds the KakaoTalk intent locally and calls back at once on the calling thread. The Kakao
     * SDK instead validates the template with a request to Kakao's server and calls back later.
     */
    public void shareDefault(Context context, LocationTemplate template,
            Function2<SharingResult, Throwable, Unit> callback) {
        if (!isKakaoTalkSharingAvailable(context)) {
            callback.invoke(null, new IllegalStateException("KakaoTalk (" + TALK_PACKAGE + ") is not installed"));
            return;
        }
        Content content = template.getContent();
        Link link = content == null ? null : content.getLink();
        String title = content == null ? null : content.getTitle();
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(TALK_PACKAGE)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TITLE, title)
                .putExtra(Intent.EXTRA_TEXT, title + "\n" + template.getAddress())
                .putExtra(EXTRA_ADDRESS, template.getAddress())
                .putExtra(EXTRA_ADDRESS_TITLE, template.getAddressTitle());
        if (content != null) {
            intent.putExtra(EXTRA_IMAGE_URL, content.getImageUrl())
                    .putExtra(EXTRA_DESCRIPTION, content.getDescription());
        }
        if (link != null) {
            intent.putExtra(EXTRA_WEB_URL, link.getWebUrl())
                    .putExtra(EXTRA_MOBILE_WEB_URL, link.getMobileWebUrl());
        }
        callback.invoke(new SharingResult(intent, Map.of(), Map.of()), null);
    }
}
