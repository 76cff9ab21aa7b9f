/*
 * Reports the outcome of loading a token floor's image back to its view. Success and failure both
 * call showTokenResult with the outcome and the entity. A failure also falls back to the entity's
 * style background colour when its sameColor flag is "1". The entity's p_styleData must be
 * non-null for a failure to be handled.
 */
package com.weltetia.common.babel.view.view.floor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.babel.model.entity.LoadTokenEntity;

class LoadTokenImageListener implements JDImageLoadingListener {
    final LoadTokenEntity entity;
    final BabelLoadTokenView view;

    LoadTokenImageListener(BabelLoadTokenView view, LoadTokenEntity entity) {
        this.view = view;
        this.entity = entity;
    }

    @Override // com.weltetia.app.util.image.listener.JDImageLoadingListener
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override // com.weltetia.app.util.image.listener.JDImageLoadingListener
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // The result is shown before the colour fallback, so a colour that fails to parse still
        // leaves the failure state on screen.
        this.view.showTokenResult(false, this.entity);
        String backgroundColor = this.entity.p_styleData.backgroundColor;
        // Both the flag and a non-empty colour are required; otherwise the root background is left
        // unchanged.
        if ("1".equals(this.entity.p_styleData.sameColor) && !TextUtils.isEmpty(backgroundColor)) {
            try {
                // A malformed colour string makes parseColor throw. The exception is caught and
                // printed, so the callback returns normally.
                this.view.rootView.setBackgroundColor(Color.parseColor(backgroundColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override // com.weltetia.app.util.image.listener.JDImageLoadingListener
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        this.view.showTokenResult(true, this.entity);
    }

    @Override // com.weltetia.app.util.image.listener.JDImageLoadingListener
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
