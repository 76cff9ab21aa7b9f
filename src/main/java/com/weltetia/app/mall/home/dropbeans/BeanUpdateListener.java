/*
 * Update listener that copies each animated float into the view's textOffset and requests a
 * redraw.
 */
package com.weltetia.app.mall.home.dropbeans;

import android.animation.ValueAnimator;

/**
 * 文字随动画升起：动画值即文字在盒子上方的偏移。
 */
final class BeanUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ReceiverBeanView view;

    BeanUpdateListener(ReceiverBeanView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.textOffset = (Float) animation.getAnimatedValue();
        // postInvalidate, unlike invalidate, may be called from any thread.
        view.postInvalidate();
    }
}
