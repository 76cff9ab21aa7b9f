/*
 * Holds the shared AuthorPageView.isAnimStart flag true while the collapse animation runs and
 * clears it on end or cancel. This keeps startInAnimation and startOutAnimation from starting
 * another animation meanwhile.
 */
package com.weltetia.app.mall.faxianV2.view.widget.author;

import android.animation.Animator;

final class HideAnimListener implements Animator.AnimatorListener {
    private final AuthorPageView pageView;

    HideAnimListener( AuthorPageView pageView ) {
        this.pageView = pageView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        AuthorPageView.isAnimStart = true;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        AuthorPageView.isAnimStart = false;

    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        AuthorPageView.isAnimStart = false;
    }
}
