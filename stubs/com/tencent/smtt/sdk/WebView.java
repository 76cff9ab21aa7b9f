/*
 * Stand-in for the Tencent X5 web view SDK (com.tencent.smtt), which is not served by any
 * registry. Written from this app's calls only; the web view hands on to android.webkit.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;

/**
 * A web view that holds a system android.webkit.WebView and hands every call on to it.
 */
public class WebView extends FrameLayout {

    /**
     * What a long press hit: a link, an image, a phone number...
     */
    public static class HitTestResult {
        private final android.webkit.WebView.HitTestResult mSystemResult;

        HitTestResult(android.webkit.WebView.HitTestResult systemResult) {
            mSystemResult = systemResult;
        }

        public int getType() {
            return mSystemResult.getType();
        }

        public String getExtra() {
            return mSystemResult.getExtra();
        }
    }

    /**
     * Carries a new window's web view back to the page that opened it.
     */
    public class WebViewHolder {
        private WebView mWebView;

        public synchronized void setWebView(WebView webView) {
            mWebView = webView;
        }

        public synchronized WebView getWebView() {
            return mWebView;
        }
    }

    private final android.webkit.WebView mSysWebView;
    private WebSettings mSettings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSysWebView = new android.webkit.WebView(context);
        mSysWebView.setFocusable(true);
        mSysWebView.setFocusableInTouchMode(true);
        // Focus asked of this frame goes to the page.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        addView(mSysWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The installed X5 core's version. No X5 core is ever installed here, so it is 0.
     */
    public static int getTbsCoreVersion(Context context) {
        return 0;
    }

    android.webkit.WebView getSystemWebView() {
        return mSysWebView;
    }

    public android.view.View getView() {
        return mSysWebView;
    }

    /**
     * Only an X5 core has the extension; the system view has none.
     */
    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }

    public WebSettings getSettings() {
        if (mSettings == null) {
            mSettings = new WebSettings(mSysWebView.getSettings());
        }
        return mSettings;
    }

    public void setWebViewClient(WebViewClient client) {
        mSysWebView.setWebViewClient(client == null ? null : new SystemWebViewClient(this, client));
    }

    public void setWebChromeClient(WebChromeClient client) {
        mSysWebView.setWebChromeClient(client == null ? null : new SystemWebChromeClient(this, client));
    }

    public void setDownloadListener(final DownloadListener listener) {
        mSysWebView.setDownloadListener(listener == null ? null : new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    public int getContentHeight() {
        return mSysWebView.getContentHeight();
    }

    @SuppressWarnings("deprecation")
    public float getScale() {
        return mSysWebView.getScale();
    }

    public int getWebScrollY() {
        return mSysWebView.getScrollY();
    }

    public void loadUrl(String url) {
        mSysWebView.loadUrl(url);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        mSysWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void addJavascriptInterface(Object object, String name) {
        mSysWebView.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        mSysWebView.removeJavascriptInterface(name);
    }

    public boolean canGoBack() {
        return mSysWebView.canGoBack();
    }

    public void goBack() {
        mSysWebView.goBack();
    }

    public void reload() {
        mSysWebView.reload();
    }

    public void stopLoading() {
        mSysWebView.stopLoading();
    }

    public void clearCache(boolean includeDiskFiles) {
        mSysWebView.clearCache(includeDiskFiles);
    }

    public String getUrl() {
        return mSysWebView.getUrl();
    }

    public String getOriginalUrl() {
        return mSysWebView.getOriginalUrl();
    }

    public String getTitle() {
        return mSysWebView.getTitle();
    }

    public HitTestResult getHitTestResult() {
        android.webkit.WebView.HitTestResult result = mSysWebView.getHitTestResult();
        return result == null ? null : new HitTestResult(result);
    }

    public WebBackForwardList copyBackForwardList() {
        return WebBackForwardList.fromWebkitList(mSysWebView.copyBackForwardList());
    }

    public void setInitialScale(int scaleInPercent) {
        mSysWebView.setInitialScale(scaleInPercent);
    }

    public void onPause() {
        mSysWebView.onPause();
    }

    public void onResume() {
        mSysWebView.onResume();
    }

    public void destroy() {
        removeView(mSysWebView);
        mSysWebView.destroy();
    }

    @Override
    public void setScrollBarStyle(int style) {
        super.setScrollBarStyle(style);
        mSysWebView.setScrollBarStyle(style);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        super.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
        mSysWebView.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        mSysWebView.setBackgroundColor(color);
    }
}
