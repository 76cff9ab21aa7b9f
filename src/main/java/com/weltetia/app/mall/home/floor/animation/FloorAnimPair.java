/*
 * Pairs two flippable views as one animated floor item. Showing it flips between the views through
 * a lazily created FlipAnimator, and hiding cancels a flip in progress. A ready listener gets the
 * stored index once both views report finished. Animator and layout listeners go to the first view
 * only, while hit-testing checks both views.
 */
package com.weltetia.app.mall.home.floor.animation;

import android.animation.Animator;
import android.view.View;

import com.weltetia.app.mall.home.floor.flip.FlipAnimator;
import com.weltetia.app.mall.home.floor.flip.Flippable;
import com.weltetia.app.mall.home.floor.common.FloorScheduler;
import com.weltetia.app.mall.home.floor.view.baseUI.AnimatedFloorView;

/**
 * 由两个View组成、通过翻转动画交替显示的楼层动画项
 */
public final class FloorAnimPair<V extends View & Flippable> implements AnimatedFloorView {
    /**
     * Null until the first onShow, then reused for every later show.
     */
    protected FlipAnimator animator = null;
    // 标识该项的key
    private String key;
    private int layoutState = -1;
    // 准备好的回调
    private OnItemReadyListener listener = null;
    // 楼层下标
    private int mIndex = 0;
    /**
     * notifyReady and addOnLayoutChangeListener dereference these views without null checks.
     */
    private V first, second;

    public FloorAnimPair(V first, V second) {
        this.first = first;
        this.second = second;
    }

    public final void setCallback(OnItemReadyListener callback) {
        this.listener = callback;
    }

    @Override
    public final int getPriority() {
        return 0;
    }

    @Override
    public final void addAnimatorListener(Animator.AnimatorListener listener) {
        if (first != null) {
            first.addAnimatorListener(listener);
        }
    }

    @Override
    public final void onShow() {
        if (animator == null) {
            animator = new FlipAnimator();
        }
        animator.flip(first, second);
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void onHide() {
        // Before any onShow the animator is null, so hiding then does nothing.
        if (animator != null && animator.isAnimating()) {
            animator.cancel();
        }
    }

    @Override
    public final boolean isRunning() {
        return true;
    }

    @Override
    public final boolean contains(int x, int y) {
        // A point counts as inside if it falls in the visible area of either view.
        return FloorHelper.isViewVisible(first, x, y, true) || FloorHelper.isViewVisible(second, x, y, true);
    }

    @Override
    public final boolean isVisibleNow() {
        // Visible only while the scheduler holds no flipper entry for this item's key.
        return !FloorScheduler.hasFlipperKey(key);
    }

    @Override
    public final int getState() {
        return layoutState;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    @Override
    public final String getTag() {
        return key;
    }

    @Override
    public final int getIndex() {
        // Reports the scheduler's configured default, not mIndex, which reaches only the ready
        // listener.
        return FloorScheduler.Config.defaultIndex;
    }

    @Override
    public final void addOnLayoutChangeListener(View.OnLayoutChangeListener listener) {
        first.addOnLayoutChangeListener(listener);
    }

    public final void setIndex(int index) {
        mIndex = index;
    }

    /**
     * 两个View都就绪后通知回调
     */
    public final void notifyReady() {
        // 两个View都就绪才通知
        if (first.isFinished() && second.isFinished() && listener != null) {
            // Fires on every call made while both views are finished, so repeated calls notify
            // again.
            listener.onItemReady(this, mIndex);
        }
    }

    /**
     * 两个View都就绪时触发的回调
     */
    public interface OnItemReadyListener {
        void onItemReady(AnimatedFloorView item, int index);
    }
}
