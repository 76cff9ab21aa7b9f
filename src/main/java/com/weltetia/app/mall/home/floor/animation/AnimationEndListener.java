/*
 * Connects one floor animation to the manager's play queue. When the animation starts, the manager
 * is told its model id. When it ends, the item leaves the running set, nothing more happens if the
 * manager has stopped, and otherwise the pending set is scanned to the item's position and the
 * manager continues from there with the stored refresh index, floor position and sub position.
 */
package com.weltetia.app.mall.home.floor.animation;

import android.animation.Animator;

import java.util.Iterator;
import java.util.TreeSet;

class AnimationEndListener implements Animator.AnimatorListener {
    AnimationEndListener(FloorAnimationManager inManager, FloorAnimationItem inItem, int inRefreshIdx,
        int inRefreshPos, int inFriendTag) {
        this.manager = inManager;
        this.item = inItem;
        this.index = inRefreshIdx;
        this.floorPos = inRefreshPos;
        this.subPos = inFriendTag;
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationStart(Animator animation) {
        // The model start is reported only when a real animator fires the callback.
        if (animation != null) {
            manager.onModelStart(item.getModelId());
        }
    }

    public void onAnimationEnd(Animator animation) {
        // The running set is shared with the manager, so removal happens under its lock.
        synchronized (manager.runningAnimations) {
            manager.runningAnimations.remove(item);
        }
        synchronized (manager.stateLock) {
            if (manager.stateLock.stopped) {
                return;
            }
        }
        Iterator<FloorAnimationItem> iter;
        TreeSet<FloorAnimationItem> treeSet = manager.pendingAnimations;
        synchronized (treeSet) {
            // The loop leaves the iterator just past the matching item, or exhausted if the item
            // is no longer pending.
            for (iter = manager.pendingAnimations.iterator(); iter.hasNext(); ) {
                FloorAnimationItem nextItem = iter.next();
                if (nextItem.equals(item)) {
                    break;
                }
            }
            // playNext runs while the pending set is still locked, so the iterator stays valid.
            manager.playNext(iter, index, floorPos, subPos);
        }
    }

    final FloorAnimationManager manager;
    final FloorAnimationItem item;
    final int index;
    final int floorPos;
    final int subPos;
}
