/*
 * Keeps AuthorPageView.isAnimStart true only while the intro's slide-up runs. The flag is static,
 * so it is shared by every AuthorPageView. Both end and cancel clear it, so a cancelled animation
 * does not leave it set.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.animation.Animator;

/**
 * Marks the slide-up (intro hidden) in AuthorPageView.isAnimStart.
 */
final class OutAnimationListener implements Animator.AnimatorListener {
    OutAnimationListener(AuthorPageView pageView) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        AuthorPageView.isAnimStart = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        AuthorPageView.isAnimStart = false;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        AuthorPageView.isAnimStart = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
