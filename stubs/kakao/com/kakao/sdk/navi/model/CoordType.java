// Stand-in for the Kakao navigation SDK (not served by any registry here): only what this app calls.
package com.kakao.sdk.navi.model;

public enum CoordType {
    WGS84
}
