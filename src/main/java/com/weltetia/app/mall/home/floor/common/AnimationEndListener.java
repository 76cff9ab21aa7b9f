/*
 * Chains floor animations for FloorScheduler. playNext attaches one instance to a view. When that
 * view's animation ends, the instance drops the view from the scheduler's active list. Unless the
 * scheduler is paused, it then resumes playNext from the view after it in the priority-ordered
 * queue, keeping the same start point and priority filter. When an animation starts, it also
 * records the view's floor tag in the stored MallHomeFlipperTextView string set.
 */
package com.weltetia.app.mall.home.floor.common;

import android.animation.Animator;
import android.content.SharedPreferences;

import com.weltetia.app.mall.home.floor.view.baseUI.AnimatedFloorView;
import com.weltetia.common.utils.CommonUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

final class AnimationEndListener implements Animator.AnimatorListener {

    final FloorScheduler owner;
    final int startX;
    final int startY;
    final int priority;
    final AnimatedFloorView view;

    AnimationEndListener(FloorScheduler owner, AnimatedFloorView view, int startX, int startY, int priority) {
        this.owner = owner;
        this.view = view;
        this.startX = startX;
        this.startY = startY;
        this.priority = priority;

    }

    // 动画播放完成，从监听者列表移除该view
    @Override
    public final void onAnimationEnd(Animator animation) {
        // The view is removed before the pause check, so a paused scheduler still forgets the
        // finished view.
        synchronized (owner.activeViews) {
            owner.activeViews.remove(view);
        }

        synchronized (owner.pauseState) {
            if (owner.pauseState.paused) {
                return;
            }
        }

        synchronized (owner.views) {
            // If the view is no longer queued, this loop exhausts the iterator and playNext starts
            // nothing.
            Iterator<AnimatedFloorView> iter = owner.views.iterator();
            while (iter.hasNext()) {
                // 定位到当前view之后
                if (iter.next().equals(view)) {
                    break;
                }
            }
            owner.playNext(iter, startX, startY, priority);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Do nothing
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        // Do nothing
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (animation != null) {
            SharedPreferences preferences = CommonUtil.getJdSharedPreferences();
            Set<String> keys = preferences.getStringSet("MallHomeFlipperTextView", null);
            // The stored set is copied before the add because the instance getStringSet returns
            // must not be modified; commit writes the new set synchronously.
            Set<String> other = new HashSet<String>();
            if (keys != null) {
                other.addAll(keys);
            }
            other.add(view.getFloorTag());
            preferences.edit().putStringSet("MallHomeFlipperTextView", other).commit();
        }

    }
}
