package com.weltetia.common.sample.jshop.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Hides the hot list's update tip once its slide in, pause and slide out have run.
 */
final class UpdateTipAnimatorListener extends AnimatorListenerAdapter {
    final JShopHotFragment fragment;

    UpdateTipAnimatorListener(JShopHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.hideUpdateTip();
    }
}
