/*
 * When the animation it listens to ends, hides the progress view's cursor and starts loopAnimation
 * on the progress arc, so the arc passes from that animation straight into the looping one.
 */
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

    @Override
    public void onAnimationEnd(Animation animation) {
        this.progressView.cursorView.setVisibility(View.INVISIBLE);
        this.progressView.progressArc.startAnimation(this.progressView.loopAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
