/*
 * Carries the message and the background flag captured when the image load began and hands both to
 * PushIntentFactory.notifyMessage with the same value 2 on either outcome; a cancelled load posts
 * nothing.
 */
package com.weltetia.app.mall.broadcastReceiver;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.mall.utils.PushIntentFactory;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.entity.MessageSummary;

/**
 * Completes CloudMessageReceiver's picture push: the notification with its picture once loaded, a plain one on failure.
 */
final class NotifyImageLoadingListener implements JDImageLoadingListener {
    final CloudMessageReceiver receiver;

    final MessageSummary message;

    /**
     * Passed through unchanged to both notify calls.
     */
    final boolean inBackground;

    NotifyImageLoadingListener(CloudMessageReceiver receiver, MessageSummary message, boolean inBackground) {
        this.receiver = receiver;
        this.message = message;
        this.inBackground = inBackground;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // Failure still notifies, only without a bitmap, so the message is not lost when the
        // picture cannot be fetched.
        PushIntentFactory.notifyMessage(message, 2, inBackground);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        PushIntentFactory.notifyMessage(message, 2, inBackground, loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
