/*
 * Image-loading callback for the member page's circular avatar. Only a failed load does anything:
 * it logs, then posts a DefaultAvatarRunnable to the activity with a delay argument of 200, and
 * that runnable swaps in the default portrait. Start, completion and cancel are ignored, so a
 * successful load keeps the fetched bitmap.
 */
package com.weltetia.common.sample.jshop;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.ui.JDCircleImageView;
import com.weltetia.corelib.utils.Log;

final class AvatarLoadListener implements JDImageLoadingListener {
    final JshopMemberActivity activity;
    final JDCircleImageView avatarView;

    AvatarLoadListener(JshopMemberActivity activity, JDCircleImageView avatarView) {
        this.activity = activity;
        this.avatarView = avatarView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                                JDFailReason failReason) {
        Log.d("JshopMemberActivity", "======onLoadingFailed===========");
        // The runnable reaches both the activity and avatarView through this listener, so it needs
        // only this one reference.
        activity.post(new DefaultAvatarRunnable(this), 200);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap bitmap) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

}
