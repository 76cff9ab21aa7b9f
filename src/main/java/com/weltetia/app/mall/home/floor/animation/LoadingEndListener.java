/*
 * Ties an animator's lifecycle to the refresh header. When the animation starts, the text view is
 * hidden. When it ends, the loading view moves to its release-to-refresh state, and then the end
 * event goes to each listener in the HeaderScrollAnimator's animatorListeners list.
 */
package com.weltetia.app.mall.home.floor.animation;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.home.pulltorefresh.JDHomeLoadingView;

/**
 * 动画结束时切换到释放刷新状态，并通知已注册的监听器
 */
class LoadingEndListener implements Animator.AnimatorListener {

    final HeaderScrollAnimator floorAnimator;
    final TextView textView;
    final JDHomeLoadingView loadingView;

    LoadingEndListener(HeaderScrollAnimator floorAnimator, TextView textView, JDHomeLoadingView loadingView) {
        this.floorAnimator = floorAnimator;
        this.textView = textView;
        this.loadingView = loadingView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        textView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        loadingView.releaseToRefresh();

        // This runs after releaseToRefresh, so forwarded listeners already see the loading view in
        // its new state; cancel and repeat events are never forwarded.
        for (Animator.AnimatorListener listener : floorAnimator.animatorListeners) {
            listener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
