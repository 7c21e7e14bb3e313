// Stand-in for the Kakao login SDK (not served by any registry here): only what this app calls.
package com.kakao.sdk.user.model;

public final class User {
    private final Long id;
    private final Account kakaoAccount;

    public User(Long id, Account kakaoAccount) {
        this.id = id;
        this.kakaoAccount = kakaoAccount;
    }

    public Long getId() {
        return id;
    }

    public Account getKakaoAccount() {
        return kakaoAccount;
    }

    @Override
    public String toString() {
        return "User(id=" + id + ", kakaoAccount=" + kakaoAccount + ")";
    }
}
