/*
 * Stand-in for the Tencent X5 web view SDK (com.tencent.smtt), which is not served by any
 * registry. Written from this app's calls only; the web view hands on to android.webkit.
 */
package com.tencent.smtt.sdk;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

/**
 * Hands the system view's browser events to the app's {@link WebChromeClient}, with the app's
 * {@link WebView} in place of the system one.
 */
final class SystemWebChromeClient extends android.webkit.WebChromeClient {

    private final WebView mWebView;
    private final WebChromeClient mClient;

    SystemWebChromeClient(WebView webView, WebChromeClient client) {
        mWebView = webView;
        mClient = client;
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        mClient.onProgressChanged(mWebView, newProgress);
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
        mClient.onReceivedTitle(mWebView, title);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
        mClient.onGeolocationPermissionsShowPrompt(origin, new GeolocationPermissionsCallback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                callback.invoke(origin, allow, retain);
            }
        });
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, final android.webkit.WebStorage.QuotaUpdater quotaUpdater) {
        mClient.onReachedMaxAppCacheSize(requiredStorage, quota, new WebStorage.QuotaUpdater() {
            @Override
            public void updateQuota(long newQuota) {
                quotaUpdater.updateQuota(newQuota);
            }
        });
    }

    /**
     * The app's client may take the chooser; if not, its single-file chooser answers and the
     * chosen file goes back as a one-item list.
     */
    @Override
    public boolean onShowFileChooser(android.webkit.WebView webView, final android.webkit.ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (mClient.onShowFileChooser(mWebView, new ChromeUrisCallback(this, filePathCallback),
                new ChromeFileChooserParams(this, fileChooserParams))) {
            return true;
        }
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        String acceptType = acceptTypes == null ? "" : TextUtils.join(",", acceptTypes);
        mClient.openFileChooser(new ValueCallback<Uri>() {
            @Override
            public void onReceiveValue(Uri value) {
                filePathCallback.onReceiveValue(value == null ? null : new Uri[]{value});
            }
        }, acceptType, fileChooserParams.isCaptureEnabled() ? "*" : "");
        return true;
    }
}
