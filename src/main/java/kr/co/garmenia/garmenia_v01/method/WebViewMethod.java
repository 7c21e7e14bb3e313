/*
 * Loads a web page whose address is the fixed base path followed by superApp.webViewUrl. It
 * removes the heart icon and clears the title before loading.
 */
package kr.co.garmenia.garmenia_v01.method;

import android.webkit.WebView;

import kr.co.garmenia.garmenia_v01.MainActivity;
import kr.co.garmenia.garmenia_v01.R;
import kr.co.garmenia.garmenia_v01.controller.ControlMethod;

public class WebViewMethod extends ControlMethod {

    public WebViewMethod(MainActivity activ) {
        super(activ, R.layout.webview);
    }

    @Override
    protected void setCustomInit() {
        final String url = "https://www.sample-site.example/link/"+activ.superApp.webViewUrl;
        final WebView webView = activ.findViewById(R.id.webview);

        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cm.setHeartIconRemove();
                cm.setTitleName("");
                webView.loadUrl(url);
            }
        });

    }
}
