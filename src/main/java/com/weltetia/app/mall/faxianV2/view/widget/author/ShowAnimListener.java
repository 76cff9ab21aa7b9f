/*
 * Holds AuthorPageView.isAnimStart true while the expand animation runs, so no other header
 * animation can start, and clears it on end or cancel.
 */
package com.weltetia.app.mall.faxianV2.view.widget.author;

import android.animation.Animator;
import android.view.View;

final class ShowAnimListener implements Animator.AnimatorListener {
    private final AuthorPageView pageView;

    ShowAnimListener( AuthorPageView pageView ) {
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
        // After a finished expand, the shrunken title follow view is also made invisible.
        // startOutAnimation makes it visible again before collapsing.
        if ( pageView.titleFollow != null ) {
            pageView.titleFollow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        AuthorPageView.isAnimStart = false;
    }
}
