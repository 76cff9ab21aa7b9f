/*
 * Runs when the good-shop tip's show animation finishes. It posts a GoodShopDelayedHideTask with a
 * 5000 delay, which later hides the tip. Start and repeat events are ignored.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.animation.Animation;

final class GoodShopAnimationListener implements Animation.AnimationListener {
    final JShopGoodShopFragment fragment;
    
    GoodShopAnimationListener(JShopGoodShopFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onAnimationStart(Animation animation) {
    }
    
    @Override
    public final void onAnimationEnd(Animation animation) {
        fragment.post(new GoodShopDelayedHideTask(this), 5000);
    }
    
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
