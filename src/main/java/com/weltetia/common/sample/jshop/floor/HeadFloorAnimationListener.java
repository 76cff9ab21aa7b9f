/*
 * Relays the end of an animation to the fragment it was built with, calling showFavTextRotate and
 * then showFavHeartBounce; start and repeat events do nothing.
 */
package com.weltetia.common.sample.jshop.floor;

import android.view.animation.Animation;

final class HeadFloorAnimationListener implements Animation.AnimationListener {
    final JShopHeadFloorFragment fragment;

    HeadFloorAnimationListener(JShopHeadFloorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        fragment.showFavTextRotate();
        fragment.showFavHeartBounce();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
