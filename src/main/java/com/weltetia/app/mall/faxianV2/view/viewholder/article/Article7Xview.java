/*
 * Web view for article content that keeps enclosing views from taking over its touch gestures and,
 * when constructed, asks the X5 extension to turn off small-window video playback.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.weltetia.common.web.ui.X5WebView;

public class Article7Xview extends X5WebView {

    public Article7Xview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs before every dispatch so an enclosing scrolling list does not intercept the
        // gesture.
        requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    private void init(){
        Bundle data = new Bundle();
        //是否支持小窗
        data.putBoolean("supportLiteWnd", false);
        try {
            getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        } catch (Exception e) {
        }
    }

}
