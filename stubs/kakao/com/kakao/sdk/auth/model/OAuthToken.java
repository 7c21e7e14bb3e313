// Stand-in for the Kakao login SDK (not served by any registry here): only what this app calls.
package com.kakao.sdk.auth.model;

public final class OAuthToken {
}
