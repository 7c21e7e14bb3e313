// Stand-in for the Kakao share SDK (not served by any registry here): only what this app calls.
package com.kakao.sdk.template.model;

/** Like/comment/share counts shown under a template. */
public final class Social {
}
