/*
 * Fades in the author page title. Each animator frame sets the title's alpha to the animated
 * value, floored at 0.01, so the scroll listener's exact-zero check stays false while the fade
 * runs.
 */
package com.weltetia.common.ranking.author;

import android.animation.ValueAnimator;

/**
 * 标题淡入：透明度跟随动画值
 */
class RankAuthorAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RankAuthorActivity activity;

    RankAuthorAnimatorUpdateListener(RankAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 0.01起，动画进行中不会再次触发淡入
        activity.titleView.setAlpha(Math.max(0.01f, (Float) animation.getAnimatedValue()));
    }
}
