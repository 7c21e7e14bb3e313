// Stand-in for the Kakao share SDK (not served by any registry here): only what this app calls.
package com.kakao.sdk.template.model;

import java.util.List;

public final class LocationTemplate {
    private final String address;
    private final Content content;
    private final String addressTitle;

    public LocationTemplate(String address, Content content, String addressTitle, Social social,
            List<Button> buttons, String buttonTitle) {
        this.address = address;
        this.content = content;
        this.addressTitle = addressTitle;
    }

    public String getAddress() {
        return address;
    }

    public Content getContent() {
        return content;
    }

    public String getAddressTitle() {
        return addressTitle;
    }
}
