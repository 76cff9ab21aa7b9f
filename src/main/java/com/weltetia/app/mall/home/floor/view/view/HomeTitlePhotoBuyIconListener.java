/*
 * Image-load listener for the photo-buy icon in icon_voice_camera. On a failed load it queues
 * HomeTitlePhotoBuyIconResetRunnable on AsyncExecutor; all other callbacks keep the
 * JDSimpleImageLoadingListener behaviour.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

import com.weltetia.app.mall.home.common.utils.AsyncExecutor;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

class HomeTitlePhotoBuyIconListener extends JDSimpleImageLoadingListener {
    final HomeTitle homeTitle;

    HomeTitlePhotoBuyIconListener(HomeTitle homeTitle) {
        this.homeTitle = homeTitle;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // Fall back to the built-in icon
        AsyncExecutor.execute(new HomeTitlePhotoBuyIconResetRunnable(this));
    }
}
