/*
 * Feeds each animated float value to the tab strip's setScrollProgress with isfadeAction true,
 * which selects the 16 and 22 text sizes and the first color set.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.animation.ValueAnimator;

class TabFadeAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final GoodStuffAnimLinearLayout owner;

    TabFadeAnimListener(GoodStuffAnimLinearLayout animLinearLayout) {
        this.owner = animLinearLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float progress = (Float) animator.getAnimatedValue();
        owner.getTabStrip().setScrollProgress(progress, true);
    }
}
