package com.weltetia.common.bing;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the intro's links in its own web view and ends its loading state when a page is shown.
 */
final class IntroWebViewClient extends WebViewClient {

    private final JDXBIntroActivity activity;

    IntroWebViewClient(JDXBIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loading = false;
    }
}
