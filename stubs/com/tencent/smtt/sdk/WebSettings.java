/*
 * Stand-in for the Tencent X5 web view SDK (com.tencent.smtt), which is not served by any
 * registry. Written from this app's calls only; the web view hands on to android.webkit.
 */
package com.tencent.smtt.sdk;

/**
 * Settings of one web view, kept in the system view's settings.
 */
public class WebSettings {

    public enum LayoutAlgorithm {
        NORMAL, SINGLE_COLUMN, NARROW_COLUMNS
    }

    public enum RenderPriority {
        NORMAL, HIGH, LOW
    }

    private final android.webkit.WebSettings mSystemSettings;

    WebSettings(android.webkit.WebSettings systemSettings) {
        mSystemSettings = systemSettings;
    }

    public void setJavaScriptEnabled(boolean flag) {
        mSystemSettings.setJavaScriptEnabled(flag);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        mSystemSettings.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm l) {
        mSystemSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(l.name()));
    }

    public void setDefaultTextEncodingName(String encoding) {
        mSystemSettings.setDefaultTextEncodingName(encoding);
    }

    public void setRenderPriority(RenderPriority priority) {
        mSystemSettings.setRenderPriority(android.webkit.WebSettings.RenderPriority.valueOf(priority.name()));
    }

    public void setBuiltInZoomControls(boolean enabled) {
        mSystemSettings.setBuiltInZoomControls(enabled);
    }

    public void setGeolocationEnabled(boolean flag) {
        mSystemSettings.setGeolocationEnabled(flag);
    }

    public void setAppCacheEnabled(boolean flag) {
        mSystemSettings.setAppCacheEnabled(flag);
    }

    public void setAppCachePath(String appCachePath) {
        mSystemSettings.setAppCachePath(appCachePath);
    }

    public void setUserAgent(String ua) {
        mSystemSettings.setUserAgentString(ua);
    }

    public String getUserAgentString() {
        return mSystemSettings.getUserAgentString();
    }
}
