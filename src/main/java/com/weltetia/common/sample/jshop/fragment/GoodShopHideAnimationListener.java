/*
 * Runs when the good-shop tip's hide animation finishes. It removes the tip from the layout by
 * detaching the animation and setting the tip to GONE; start and repeat events do nothing.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.view.animation.Animation;

final class GoodShopHideAnimationListener implements Animation.AnimationListener {
    final JShopGoodShopFragment fragment;
    
    GoodShopHideAnimationListener(JShopGoodShopFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onAnimationStart(Animation animation) {
    }
    
    @Override
    public final void onAnimationEnd(Animation animation) {
        // Detaches the finished animation first, so no animation stays attached to the view that
        // is hidden next.
        fragment.goodShopTip.clearAnimation();
        fragment.goodShopTip.setVisibility(View.GONE);
    }
    
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
