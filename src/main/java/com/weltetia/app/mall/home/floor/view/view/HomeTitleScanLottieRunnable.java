package com.weltetia.app.mall.home.floor.view.view;

import com.weltetia.app.mall.home.common.utils.SafeRunnable;
import android.view.View;

class HomeTitleScanLottieRunnable extends SafeRunnable {
    final HomeTitle homeTitle;

    HomeTitleScanLottieRunnable(HomeTitle homeTitle) {
        this.homeTitle = homeTitle;
    }

    @Override
    protected void safeRun() {
        // Plays the scan Lottie only if it exists, is idle and visible, then records that it
        // played.
        if (this.homeTitle.mLottieView != null && !this.homeTitle.mLottieView.isAnimating() && this.homeTitle.mLottieView.getVisibility() == View.VISIBLE) {
            this.homeTitle.mLottieView.playAnimation();
            this.homeTitle.saveLottieSaoState();
        }
    }
}
