/*
 * Animator listener that acts only when an animation ends, recording through HomeConfigUtil that
 * the membership red dot has been shown; start, cancel and repeat do nothing.
 */
package com.weltetia.app.mall.personel.home;

import android.animation.Animator;

import com.weltetia.app.mall.personel.home.util.HomeConfigUtil;

/**
 * 动画结束监听
 */
class AnimationEndHandler implements Animator.AnimatorListener {

    final JDPersonalFragment fragment;

    AnimationEndHandler(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Runs on end only, so a cancelled animation leaves the red dot unmarked.
        HomeConfigUtil.markMembershipRedDotShown();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
