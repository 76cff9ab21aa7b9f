/*
 * Tracks a hide animation of AnimRelativeLayout. It flags the layout busy while the animation runs
 * and, when it ends, posts an ArticleIndexEvent on the default EventBus saying the header is
 * hidden.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.animation.Animator;

import com.weltetia.app.mall.faxian.common.event.ArticleIndexEvent;

import de.greenrobot.event.EventBus;

final class HideAnimatorListener implements Animator.AnimatorListener {

    final AnimRelativeLayout layout;

    HideAnimatorListener(AnimRelativeLayout animRelativeLayout) {
        this.layout = animRelativeLayout;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        layout.isAnimStart = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        layout.isAnimStart = false;
        EventBus.getDefault().post(new ArticleIndexEvent("faxian_head_already_hide"));
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Clearing the flag here lets the next show or hide start after a cancel.
        layout.isAnimStart = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
