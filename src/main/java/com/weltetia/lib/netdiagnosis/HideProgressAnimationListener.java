package com.weltetia.lib.netdiagnosis;

import android.view.View;
import android.view.animation.Animation;

class HideProgressAnimationListener implements Animation.AnimationListener {
    final NetDiagnoseProgressView progressView;

    HideProgressAnimationListener(NetDiagnoseProgressView netDiagnoseProgressView) {
        this.progressView = netDiagnoseProgressView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * The hidden view becomes INVISIBLE only after the hide animation ends, and only then does the
     * show animation start on the other view.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        this.progressView.hideTarget.setVisibility(View.INVISIBLE);
        this.progressView.showTarget.startAnimation(this.progressView.showAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
