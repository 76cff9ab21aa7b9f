/*
 * When its animation ends, it posts a RefreshRunnable through the fragment's post with a delay
 * argument of 1000; that runnable then calls setRefreshing on pullRefreshList. Start and repeat
 * events are ignored.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.animation.Animation;

final class RefreshAnimationListener implements Animation.AnimationListener {
    final JShopDynamicFragment fragment;

    RefreshAnimationListener(JShopDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        this.fragment.post(new RefreshRunnable(this), 1000);
    }
}
