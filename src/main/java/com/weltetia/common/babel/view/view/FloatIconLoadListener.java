/*
 * Image loading listener for the draggable float icon: of the loading callbacks it reacts only to
 * failure, and then sets the icon to GONE so it neither shows nor takes layout space.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

/**
 * 浮动图标图片加载失败时隐藏图标
 */
class FloatIconLoadListener extends JDSimpleImageLoadingListener {
    final BabelDragFloatIcon dragIcon;

    FloatIconLoadListener(BabelDragFloatIcon dragIcon) {
        this.dragIcon = dragIcon;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        dragIcon.setVisibility(View.GONE);
    }
}
