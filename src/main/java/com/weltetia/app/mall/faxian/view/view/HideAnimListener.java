package com.weltetia.app.mall.faxian.view.view;

import android.animation.Animator;

import com.weltetia.app.mall.faxian.common.event.ArticleIndexEvent;

import de.greenrobot.event.EventBus;

/**
 * Marks AnimLinearLayout's slide-up (head hidden) in isAnimStart, so that no other toggle starts while it
 * plays, and tells when it has ended ("faxian_head_already_hide").
 */
final class HideAnimListener implements Animator.AnimatorListener {
    private final AnimLinearLayout layout;

    HideAnimListener(AnimLinearLayout layout) {
        this.layout = layout;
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
        layout.isAnimStart = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
