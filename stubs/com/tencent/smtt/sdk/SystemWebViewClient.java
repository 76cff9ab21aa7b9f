/*
 * Stand-in for the Tencent X5 web view SDK (com.tencent.smtt), which is not served by any
 * registry. Written from this app's calls only; the web view hands on to android.webkit.
 */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

/**
 * Hands the system view's page events to the app's {@link WebViewClient}, with the app's
 * {@link WebView} in place of the system one.
 */
final class SystemWebViewClient extends android.webkit.WebViewClient {

    private final WebView mWebView;
    private final WebViewClient mClient;

    SystemWebViewClient(WebView webView, WebViewClient client) {
        mWebView = webView;
        mClient = client;
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        return mClient.shouldOverrideUrlLoading(mWebView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
        // Only the URL string reaches the app's client, through the older overload. The X5 client
        // also has a request-taking overload, and this stub never calls it.
        return mClient.shouldOverrideUrlLoading(mWebView, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideKeyEvent(android.webkit.WebView view, KeyEvent event) {
        return mClient.shouldOverrideKeyEvent(mWebView, event);
    }

    @Override
    public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
        mClient.onPageStarted(mWebView, url, favicon);
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        mClient.onPageFinished(mWebView, url);
    }

    @Override
    public void onLoadResource(android.webkit.WebView view, String url) {
        mClient.onLoadResource(mWebView, url);
    }

    @Override
    public void doUpdateVisitedHistory(android.webkit.WebView view, String url, boolean isReload) {
        mClient.doUpdateVisitedHistory(mWebView, url, isReload);
    }

    @Override
    public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
        mClient.onReceivedError(mWebView, errorCode, description, failingUrl);
    }

    /**
     * Newer system views report errors only here; the main page's error goes on in the old form.
     */
    @Override
    public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors for subresources are dropped, and a main-frame error reaches the app only through
        // the older four-argument callback. The X5 client's request-and-error overload is never
        // called here, so an override of it in the app never runs.
        if (request.isForMainFrame()) {
            mClient.onReceivedError(mWebView, error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
        }
    }

    @Override
    public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler, SslError error) {
        mClient.onReceivedSslError(mWebView, new SslErrorHandler() {
            @Override
            public void proceed() {
                handler.proceed();
            }

            @Override
            public void cancel() {
                handler.cancel();
            }
        }, error);
    }

    @Override
    public void onReceivedHttpAuthRequest(android.webkit.WebView view, final android.webkit.HttpAuthHandler handler, String host, String realm) {
        mClient.onReceivedHttpAuthRequest(mWebView, new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                handler.proceed(username, password);
            }

            @Override
            public void cancel() {
                handler.cancel();
            }

            @Override
            public boolean useHttpAuthUsernamePassword() {
                return handler.useHttpAuthUsernamePassword();
            }
        }, host, realm);
    }

    @Override
    public void onFormResubmission(android.webkit.WebView view, Message dontResend, Message resend) {
        mClient.onFormResubmission(mWebView, dontResend, resend);
    }

    @Override
    public void onTooManyRedirects(android.webkit.WebView view, Message cancelMsg, Message continueMsg) {
        mClient.onTooManyRedirects(mWebView, cancelMsg, continueMsg);
    }

    @Override
    public void onScaleChanged(android.webkit.WebView view, float oldScale, float newScale) {
        mClient.onScaleChanged(mWebView, oldScale, newScale);
    }

    @Override
    public void onUnhandledKeyEvent(android.webkit.WebView view, KeyEvent event) {
        mClient.onUnhandledKeyEvent(mWebView, event);
    }
}
