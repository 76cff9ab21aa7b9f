/*
 * Start-side counterpart of LoadingEndListener. When the animation starts, it puts the loading
 * view into its pull-to-refresh state and makes the text view visible at zero alpha. It then
 * forwards the start event to each listener in the HeaderScrollAnimator's animatorListeners list;
 * end, cancel and repeat do nothing.
 */
package com.weltetia.app.mall.home.floor.animation;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.home.pulltorefresh.JDHomeLoadingView;

/**
 * 动画开始时切换到下拉状态，并通知已注册的监听器
 */
class LoadingStartListener implements Animator.AnimatorListener {

    final HeaderScrollAnimator floorAnimator;
    final JDHomeLoadingView loadingView;
    final TextView textView;

    LoadingStartListener(HeaderScrollAnimator floorAnimator, JDHomeLoadingView loadingView, TextView textView) {
        this.floorAnimator = floorAnimator;
        this.loadingView = loadingView;
        this.textView = textView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        loadingView.pullToRefresh();
        textView.setVisibility(View.VISIBLE);
        // The view is visible but fully transparent, so it takes layout space yet shows nothing
        // until something raises its alpha.
        textView.setAlpha(0);

        for (Animator.AnimatorListener listener : floorAnimator.animatorListeners) {
            listener.onAnimationStart(animation);
        }

    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
