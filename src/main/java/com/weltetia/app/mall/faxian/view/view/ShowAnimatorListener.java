/*
 * Tracks a show animation of AnimRelativeLayout the same way HideAnimatorListener does for hiding.
 * When the animation ends, it posts an ArticleIndexEvent saying the header is shown.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.animation.Animator;

import com.weltetia.app.mall.faxian.common.event.ArticleIndexEvent;

import de.greenrobot.event.EventBus;

final class ShowAnimatorListener implements  Animator.AnimatorListener {

    final AnimRelativeLayout layout;

    ShowAnimatorListener(AnimRelativeLayout animRelativeLayout) {
        this.layout = animRelativeLayout;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        layout.isAnimStart = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        layout.isAnimStart = false;
        EventBus.getDefault().post(new ArticleIndexEvent("faxian_head_already_show"));
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // No event is posted on cancel; only the busy flag is cleared, so a new animation can
        // start.
        layout.isAnimStart = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
