package com.weltetia.common.sample.jshop.floor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * After the gift button has slid back, the follow state and count are shown again.
 */
final class FollowGiftSlideListener extends AnimatorListenerAdapter {
    final JShopHeadFloorFragment fragment;

    FollowGiftSlideListener(JShopHeadFloorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        fragment.updateFollowState(true);
    }
}
