/*
 * A React Native view manager that exposes X5WebView under the name X5WebView. Each instance is
 * built on the current activity when the holder has one, otherwise on the React context, and the
 * lite-window video option is turned off when the extension exists. The source prop loads its url,
 * while a null source or one without a url key leaves the view unchanged.
 */
package com.weltetia.common.jdreactFramework.views.x5webview;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.weltetia.app.mall.ActivityHolder;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.widget.X5WebView;

public class X5WebViewManager extends SimpleViewManager<X5WebView> {

    @Override
    public String getName() {
        return "X5WebView";
    }

    @Override
    protected X5WebView createViewInstance(ThemedReactContext reactContext) {
        BaseActivity activity = ActivityHolder.getInstance().getCurrentMyActivity();
        X5WebView webview;
        // The holder may have no current activity, in which case the themed React context is used
        // instead.
        if(activity != null){
            webview = new X5WebView(activity);
        }else{
            webview = new X5WebView(reactContext);
        }

        // The extension can be null, and then the video setting is skipped.
        if (webview.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("supportLiteWnd", false);
            webview.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
        return webview;
    }

    /**
     * 加载RN传入的source中的url
     * @param x5WebView 原生组件
     * @param source 含url的源数据
     */
    @ReactProp(name = "source")
    public void setSource(X5WebView x5WebView, @Nullable ReadableMap source) {

        if (source != null && source.hasKey("url")) {
            x5WebView.loadUrl(source.getString("url"));
        }
    }
}
