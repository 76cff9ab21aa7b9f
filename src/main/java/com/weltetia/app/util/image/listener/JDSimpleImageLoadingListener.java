/*
 * Adapter with empty bodies for all four callbacks, so a subclass such as TabImageLoadCallback
 * overrides only the events it needs; an instance used without overriding anything ignores every
 * event it receives.
 */
package com.weltetia.app.util.image.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;

/**
 * 只需关心部分回调时使用，其余回调不做处理
 */
public class JDSimpleImageLoadingListener implements JDImageLoadingListener {

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // 默认不处理
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // 默认不处理
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // 默认不处理
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // 默认不处理
    }
}
