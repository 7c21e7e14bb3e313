// Stand-in for the Kakao login SDK (not served by any registry here): only what this app calls.
package com.kakao.sdk.user.model;

public final class Account {
    private final String email;
    private final String name;

    public Account(String email, String name) {
        this.email = email;
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Account(email=" + email + ", name=" + name + ")";
    }
}
