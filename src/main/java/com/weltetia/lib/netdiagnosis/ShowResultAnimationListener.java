/*
 * Bridges the two finishing animations: when the progress view's animation ends, the progress view
 * is hidden and the result view takes its place with the reset animation.
 */
package com.weltetia.lib.netdiagnosis;

import android.view.animation.Animation;

final class ShowResultAnimationListener implements Animation.AnimationListener {
    final DiagnoseFinishContinuation continuation;
    final Animation resetAnimation;

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    ShowResultAnimationListener(DiagnoseFinishContinuation diagnoseFinishContinuation, Animation animation) {
        this.continuation = diagnoseFinishContinuation;
        this.resetAnimation = animation;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The values are View.INVISIBLE and View.VISIBLE; the hidden progress view still keeps its
        // layout space.
        this.continuation.activity.progressView.setVisibility(4);
        this.continuation.activity.resultView.setVisibility(0);
        this.continuation.activity.resultView.startAnimation(this.resetAnimation);
    }
}
