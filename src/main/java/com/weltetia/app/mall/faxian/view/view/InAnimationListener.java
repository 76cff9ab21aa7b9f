package com.weltetia.app.mall.faxian.view.view;

import android.animation.Animator;
import android.view.View;

/**
 * Marks the slide-down (intro shown) in AuthorPageView.isAnimStart; at its end the title bar's icon and
 * text, now shrunk away, are hidden.
 */
final class InAnimationListener implements Animator.AnimatorListener {
    private final AuthorPageView pageView;

    InAnimationListener(AuthorPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        AuthorPageView.isAnimStart = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        AuthorPageView.isAnimStart = false;
        pageView.titleIcon.setVisibility(View.INVISIBLE);
        pageView.titleText.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        AuthorPageView.isAnimStart = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
