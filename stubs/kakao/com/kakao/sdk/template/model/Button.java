// Stand-in for the Kakao share SDK (not served by any registry here): only what this app calls.
package com.kakao.sdk.template.model;

public final class Button {
}
