/*
 * Completes a hide animation on the update tip: when the animation ends, it is cleared and the tip
 * is set to GONE, so the tip no longer takes layout space.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.view.animation.Animation;

class ViewHideAnimationListener implements Animation.AnimationListener {

    final JShopGoodShopFragment fragment;

    ViewHideAnimationListener(JShopGoodShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation arg0) {

    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        fragment.updateTipView.clearAnimation();
        fragment.updateTipView.setVisibility(View.GONE);
    }

}
