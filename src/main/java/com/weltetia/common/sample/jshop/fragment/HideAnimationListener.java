/*
 * Hides a JShopDynamicFragment's numberTipView when the animation it listens to ends. Start and
 * repeat events are ignored.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
    final JShopDynamicFragment fragment;

    HideAnimationListener(JShopDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // Detaches the finished animation from the view before it is set to GONE.
        this.fragment.numberTipView.clearAnimation();
        this.fragment.numberTipView.setVisibility(View.GONE);
    }
}
