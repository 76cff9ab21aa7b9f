/*
 * Animator listener that sets the PLUS badge's translationY to the negated animated value on each
 * frame. For example, a value of 6 gives -6, moving the badge 6 pixels up.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.animation.ValueAnimator;

/**
 * PLUS标志的跳动：按动画值上移标志
 */
final class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final HomeUserInfoViewHolder holder;

    PulseUpdateListener(HomeUserInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, since the value is cast to Float.
        holder.personalUserPlusBDraweeview.setTranslationY(-(Float) animation.getAnimatedValue());
    }
}
