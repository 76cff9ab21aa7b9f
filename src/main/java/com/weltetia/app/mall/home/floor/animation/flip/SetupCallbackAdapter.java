/*
 * Defers a flip until the view finishes its shimmer setup: when setup calls onSetUp, the stored
 * FlipRunnable runs right then.
 */
package com.weltetia.app.mall.home.floor.animation.flip;

import android.view.View;

import com.weltetia.app.mall.home.floor.animation.shimmer.ShimmerDrawer;

// 控件完成 setUp 后再执行动画
class SetupCallbackAdapter implements ShimmerDrawer.SetupCallback {

    final FlipAnimator owner;
    final Runnable runnable;

    SetupCallbackAdapter(FlipAnimator animator, Runnable runnable) {
        this.owner = animator;
        this.runnable = runnable;
    }

    @Override
    public void onSetUp(View target) {
        runnable.run();
    }
}
