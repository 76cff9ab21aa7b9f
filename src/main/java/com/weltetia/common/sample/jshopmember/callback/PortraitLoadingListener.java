/*
 * Watches a portrait image load into a JDCircleImageView and acts only on failure. On failure it
 * logs the event and schedules PortraitFallbackRunnable on the activity with a delay of 200. That
 * runnable reads this listener's fields to set the default portrait. Started, cancelled and
 * completed loads do nothing.
 */
package com.weltetia.common.sample.jshopmember.callback;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.ui.JDCircleImageView;
import com.weltetia.corelib.utils.Log;

final class PortraitLoadingListener implements JDImageLoadingListener {
    final MyActivity activity;
    /**
     * The view that gets the fallback drawable, read by PortraitFallbackRunnable through this
     * listener.
     */
    final JDCircleImageView portraitView;

    PortraitLoadingListener(MyActivity myactivity, JDCircleImageView jdcircleimageview) {
        activity = myactivity;
        portraitView = jdcircleimageview;
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }


    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
    }

    /**
     * The callback's arguments are unused, and the fallback always targets the portraitView stored
     * at construction.
     */
    @Override
    public void onLoadingFailed(String s, View view, JDFailReason jdfailreason) {
        Log.d("JshopMemberUtils", "======onLoadingFailed===========");
        // Show the default portrait shortly after the failure
        activity.post(new PortraitFallbackRunnable(this), 200);
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

}
