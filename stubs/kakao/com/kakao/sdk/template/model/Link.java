// Stand-in for the Kakao share SDK (not served by any registry here): only what this app calls.
package com.kakao.sdk.template.model;

public final class Link {
    private final String webUrl;
    private final String mobileWebUrl;

    public Link(String webUrl, String mobileWebUrl) {
        this.webUrl = webUrl;
        this.mobileWebUrl = mobileWebUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getMobileWebUrl() {
        return mobileWebUrl;
    }
}
