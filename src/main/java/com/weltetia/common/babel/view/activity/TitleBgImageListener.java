/*
 * Image-loading listener for the head's background image. It overrides only the failed and
 * cancelled callbacks, and both put the given title drawable into logoNode.
 */
package com.weltetia.common.babel.view.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

/**
 * 头部背景图加载失败或取消时，保留纯色标题背景
 */
class TitleBgImageListener extends JDSimpleImageLoadingListener {
    final BabelHead head;
    /**
     * The fallback always goes into logoNode. The view passed to the callbacks is ignored.
     */
    final SimpleDraweeView logoNode;
    /**
     * Set at construction and shared by both fallback paths.
     */
    final Drawable titleBgDrawable;

    TitleBgImageListener(BabelHead head, SimpleDraweeView logoNode, Drawable titleBgDrawable) {
        this.head = head;
        this.logoNode = logoNode;
        this.titleBgDrawable = titleBgDrawable;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // The failure reason does not matter, and every failure shows the same drawable.
        logoNode.setImageDrawable(titleBgDrawable);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        logoNode.setImageDrawable(titleBgDrawable);
    }
}
