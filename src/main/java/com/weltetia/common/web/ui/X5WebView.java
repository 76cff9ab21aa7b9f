/*
 * X5 WebView base whose every constructor ends in init. init switches on JavaScript, exposes
 * optional named Java objects to page scripts, and swallows long presses when needLongClick()
 * returns false. Scroll callbacks come from the underlying view returned by getView(), and
 * getTbsSDKVersion passes through QbSdk's version for a context.
 */
package com.weltetia.common.web.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * M页使用的X5 WebView：打开JS，页面可长按（子类可由 needLongClick 关闭长按）
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        init(null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(null);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(null);
    }

    /**
     * Only the five-argument constructor passes JavaScript interfaces to init; privateBrowsing is
     * not used.
     */
    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr);
        init(null);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> javascriptInterfaces, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr);
        init(javascriptInterfaces);
    }

    private void init(Map<String, Object> javascriptInterfaces) {
        getSettings().setJavaScriptEnabled(true);
        if (javascriptInterfaces != null) {
            // Each map key becomes the global name under which page scripts reach the mapped
            // object.
            for (Map.Entry<String, Object> entry : javascriptInterfaces.entrySet()) {
                addJavascriptInterface(entry.getValue(), entry.getKey());
            }
        }
        // needLongClick runs from the constructor, so an override must not depend on the
        // subclass's own fields, which are not yet initialized at that point.
        if (!needLongClick()) {
            getView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so no default long-press handling
                    // follows.
                    return true;
                }
            });
        }
    }

    /**
     * 是否保留长按（复制、存图）；返回false时吞掉长按
     */
    protected boolean needLongClick() {
        return true;
    }

    /**
     * 页面滚动的监听（坐标为页面内容的滚动位置）
     */
    public interface ScrollListener {
        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * 设置页面滚动监听；null 时移除
     */
    public void setWebViewScrollListener(final ScrollListener listener) {
        if (listener == null) {
            getView().setOnScrollChangeListener(null);
            return;
        }
        // The listener goes on getView(), the view that reports scrolling; a view holds one such
        // listener, so a new call replaces the old one.
        getView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                listener.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });
    }

    public static int getTbsSDKVersion(Context context) {
        return QbSdk.getTbsVersion(context);
    }
}
