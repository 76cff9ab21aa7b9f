/*
 * Image-load callbacks for the head fragment's title image. A successful load hides the text
 * title. A failure hides the image and falls back to the entity's title text when it has one.
 */
package com.weltetia.common.channel.view.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

class HeadImageLoadListener implements JDImageLoadingListener {

    final HeadFragment fragment;

    HeadImageLoadListener(HeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // An empty title leaves the text view as it was, so the head may show neither a title
        // image nor title text.
        if (!TextUtils.isEmpty(fragment.headEntity.title)) {
            fragment.titleText.setText(fragment.headEntity.title);
            fragment.titleText.setVisibility(View.VISIBLE);
        }
        fragment.titleImage.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        fragment.titleText.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
