/*
 * Thin layer over com.weltetia.common.widget.JDWebView. It forwards settings, lifecycle and scroll
 * calls to the X5WebView returned by getWebView(), and offers the base class's title, close-button
 * and url-check setters under other names.
 */
package com.weltetia.common.web.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * M页容器（web.ui 下的名字）：与 common.widget.JDWebView 是同一个容器，这里只加上随宿主生命周期暂停/恢复页面。
 */
public class JDWebView extends com.weltetia.common.widget.JDWebView {

    public JDWebView(Context context) {
        super(context);
    }

    public JDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JDWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 是否使用页面缓存 */
    public void setUseCache(boolean useCache) {
        getWebView().getSettings().setAppCacheEnabled(useCache);
    }

    /** 页面是否跑在系统内核上（没有 X5 内核的扩展） */
    public boolean isSystemCoreNotX5() {
        return getWebView().getX5WebViewExtension() == null;
    }

    /** 页面内核的 User-Agent */
    public String getUaInfo() {
        return getWebView().getSettings().getUserAgentString();
    }

    /** 宿主恢复可见：页面恢复（定时器、动画、媒体） */
    public void onResume() {
        getWebView().onResume();
    }

    /** 宿主不可见：页面暂停 */
    public void onStop() {
        // The host's stop maps to the web view's onPause, and onResume undoes it.
        getWebView().onPause();
    }

    /** 页面标题变化的监听 */
    public void setTitleChangeListener(onTitleChangeListener listener) {
        setOnTitleChangeListener(listener);
    }

    /** 是否显示关闭按钮 */
    public void setUseCloseBtn(boolean useCloseBtn) {
        setCloseBtnState(useCloseBtn);
    }

    /** 页面链接的拦截：拦下的链接不在页面里加载 */
    public void setWebViewInterceptUrlListener(UrlCheck interceptor) {
        setUrlCheck(interceptor);
    }

    /** 页面滚动的监听 */
    public void addWebViewScrollListener(X5WebView.ScrollListener listener) {
        // The web view keeps a single scroll listener, so each call replaces the previous one, and
        // null removes it.
        getWebView().setWebViewScrollListener(listener);
    }
}
