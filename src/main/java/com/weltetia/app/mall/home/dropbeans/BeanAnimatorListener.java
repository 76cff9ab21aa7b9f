/*
 * Animator listener that calls the view's onBeanCollected when the animation ends, and skips the
 * call while no callback is set.
 */
package com.weltetia.app.mall.home.dropbeans;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 文字升起完毕即豆子已收进盒子，告诉监听（有时）。
 */
final class BeanAnimatorListener extends AnimatorListenerAdapter {

    final ReceiverBeanView view;

    BeanAnimatorListener(ReceiverBeanView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled rise still reports
        // collection.
        if (view.callback != null) {
            view.callback.onBeanCollected();
        }
    }
}
