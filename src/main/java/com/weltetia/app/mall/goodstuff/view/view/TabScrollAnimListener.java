/*
 * Feeds each animated float value to the tab strip's setScrollProgress with isfadeAction false, so
 * the strip uses the 15 and 18 text sizes and the inactive colors.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.animation.ValueAnimator;

class TabScrollAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final GoodStuffAnimLinearLayout owner;

    TabScrollAnimListener(GoodStuffAnimLinearLayout goodStuffAnimLinearLayout) {
        this.owner = goodStuffAnimLinearLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float progress = (Float) animator.getAnimatedValue();
        owner.getTabStrip().setScrollProgress(progress, false);
    }
}
