/*
 * Static helper that turns off the app cache of the WebView it is given; a null view is ignored.
 */
package com.weltetia.common.ui;

import com.tencent.smtt.sdk.WebView;

public final class WebViewUtil {

    public static void disableAppCache(WebView webview) {
        if (null != webview) {
            webview.getSettings().setAppCacheEnabled(false);
        }
    }
}
