/*
 * Applies the photo-buy fallback for HomeTitlePhotoBuyIconListener. It reaches HomeTitle through
 * that listener and sets icon_voice_camera to the home_title_photobuy_icon drawable inside
 * safeRun.
 */
package com.weltetia.app.mall.home.floor.view.view;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.common.utils.SafeRunnable;

class HomeTitlePhotoBuyIconResetRunnable extends SafeRunnable {
    final HomeTitlePhotoBuyIconListener listener;

    HomeTitlePhotoBuyIconResetRunnable(HomeTitlePhotoBuyIconListener listener) {
        this.listener = listener;
    }

    @Override
    public void safeRun() {
        this.listener.homeTitle.icon_voice_camera.setImageResource(R.drawable.home_title_photobuy_icon);
    }
}
