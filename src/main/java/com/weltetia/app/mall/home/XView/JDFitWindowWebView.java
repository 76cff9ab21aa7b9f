/*
 * A JDWebView that inflates its own layout and hands a navigation bar height to its inner web view
 * when that view is a FitWindowX5WebViewFitHideNavigationBar; with any other inner view the height
 * is dropped.
 */
package com.weltetia.app.mall.home.XView;

import android.content.Context;
import android.util.AttributeSet;

import com.weltetia.app.mall.R;
import com.weltetia.common.web.ui.JDWebView;
import com.weltetia.common.web.ui.X5WebView;

public class JDFitWindowWebView extends JDWebView{

    public JDFitWindowWebView(Context context) {
        super(context);
    }

    public JDFitWindowWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JDFitWindowWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getInflateLayoutRes() {
        return R.layout.jd_homefitwindow_webview;
    }

    public void setNavigationBarHeight(int height) {
        X5WebView x5WebView = getWebView();
        // The instanceof test already rejects null, so a missing web view is ignored as well.
        if(x5WebView != null && x5WebView instanceof FitWindowX5WebViewFitHideNavigationBar) {
            ((FitWindowX5WebViewFitHideNavigationBar) x5WebView).setNavigationBarHeight(height);
        }
    }
}
