/*
 * Runs when the progress bar's closing animation finishes. It hides the bar, shows the state image
 * and starts the animation passed in, which EndDiagnoseContinuation pairs with an
 * EndTextAnimationListener.
 */
package com.weltetia.lib.netdiagnosis;

import android.view.View;
import android.view.animation.Animation;

class EndProgressAnimationListener implements Animation.AnimationListener {
    final EndDiagnoseContinuation continuation;
    final Animation stateImageAnimation;

    EndProgressAnimationListener(EndDiagnoseContinuation endDiagnoseContinuation, Animation animation) {
        this.continuation = endDiagnoseContinuation;
        this.stateImageAnimation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE, unlike GONE, keeps the bar's layout space while it is hidden.
        this.continuation.activity.progressBar.setVisibility(View.INVISIBLE);
        this.continuation.activity.stateImage.setVisibility(View.VISIBLE);
        this.continuation.activity.stateImage.startAnimation(this.stateImageAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
