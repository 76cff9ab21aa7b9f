/*
 * An X5WebView subclass whose only added state is a navigation bar height, stored through a
 * setter; every constructor passes its arguments straight to X5WebView.
 */
package com.weltetia.app.mall.home.XView;

import android.content.Context;
import android.util.AttributeSet;

import com.weltetia.common.web.ui.X5WebView;

import java.util.Map;

public class FitWindowX5WebViewFitHideNavigationBar extends X5WebView {
    /**
     * Pixels, 0 until setNavigationBarHeight is called; JDFitWindowWebView forwards the value here
     * when FitWindowXView.configXView measures it.
     */
    protected int navigationBarHeight = 0;

    public FitWindowX5WebViewFitHideNavigationBar(Context context) {
        super(context);
    }
    public FitWindowX5WebViewFitHideNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitWindowX5WebViewFitHideNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FitWindowX5WebViewFitHideNavigationBar(Context context, AttributeSet attrs, int defStyle, Map<String, Object> jsInterfaceObjects, boolean privateBrowsing) {
        super(context, attrs, defStyle, jsInterfaceObjects, privateBrowsing);
    }

    public FitWindowX5WebViewFitHideNavigationBar(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }

    public void setNavigationBarHeight(int height) {
        this.navigationBarHeight = height;
    }

}
