// Stand-in for the Kakao Maps SDK (not served by any registry here): only what this app calls.
package com.kakao.vectormap.label;

public class Label {
    Label() {
    }
}
