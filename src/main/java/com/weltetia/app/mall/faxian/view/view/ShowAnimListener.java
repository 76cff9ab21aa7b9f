package com.weltetia.app.mall.faxian.view.view;

import android.animation.Animator;

import com.weltetia.app.mall.faxian.common.event.ArticleIndexEvent;

import de.greenrobot.event.EventBus;

/**
 * Marks AnimLinearLayout's slide-down (head shown) in isAnimStart, so that no other toggle starts while it
 * plays, and tells when it has ended ("faxian_head_already_show").
 */
final class ShowAnimListener implements Animator.AnimatorListener {
    private final AnimLinearLayout layout;

    ShowAnimListener(AnimLinearLayout layout) {
        this.layout = layout;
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
        layout.isAnimStart = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
