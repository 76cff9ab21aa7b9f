/*
 * Image-load callback that chooses between a HeadFragment's title picture and its text title. On
 * success the text title is hidden; on failure the picture is hidden and the text title is shown
 * instead if the head entity has one. Cancel and start leave both views unchanged.
 */
package com.weltetia.common.channel.view.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class HeadImageLoadingListener implements JDImageLoadingListener {
    final HeadFragment fragment;

    HeadImageLoadingListener(HeadFragment headFragment) {
        this.fragment = headFragment;
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        fragment.title.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // Fall back to the text title when the title image can't be loaded
        if (!TextUtils.isEmpty(this.fragment.headEntity.title)) {
            this.fragment.title.setText(this.fragment.headEntity.title);
            this.fragment.title.setVisibility(View.VISIBLE);
        }
        // The picture is hidden even when the title text is empty, so in that case neither is
        // shown.
        fragment.titleImage.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }
}
