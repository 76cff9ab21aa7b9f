/*
 * Watches a title image load and acts only when loading fails. On failure it posts
 * TitleBackgroundRunnable to the activity, which gives the stored view the member-center title
 * drawable as its background. Started, cancelled and completed loads are ignored.
 */
package com.weltetia.common.sample.jshopmember.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class TitleImageLoadingListener implements JDImageLoadingListener {
    final MyActivity activity;
    final ImageView imageView;

    TitleImageLoadingListener(MyActivity myactivity, ImageView imageview) {
        activity = myactivity;
        imageView = imageview;
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }


    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
    }

    @Override
    public void onLoadingFailed(String s, View view, JDFailReason jdfailreason) {
        // Posted without a delay, unlike the portrait fallback. It changes the view's background
        // rather than its image drawable.
        activity.post(new TitleBackgroundRunnable(this));
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

}
