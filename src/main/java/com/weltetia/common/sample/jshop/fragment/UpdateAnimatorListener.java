package com.weltetia.common.sample.jshop.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Hides the update tip once its slide in, pause and slide out have run.
 */
final class UpdateAnimatorListener extends AnimatorListenerAdapter {
    final JShopDynamicFragment fragment;

    UpdateAnimatorListener(JShopDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.hideUpdateTip();
    }
}
