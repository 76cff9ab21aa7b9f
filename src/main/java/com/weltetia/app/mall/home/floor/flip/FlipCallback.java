/*
 * Wraps a flip-start Runnable as a ShimmerDrawer.Callback2 so a Flippable can hold it as its
 * finish listener; onStart runs it.
 */
package com.weltetia.app.mall.home.floor.flip;

import com.weltetia.app.mall.home.floor.cache.animation.ShimmerDrawer;

final class FlipCallback implements ShimmerDrawer.Callback2 {
    final Runnable callback;
    final FlipAnimator flipAnimator;

    FlipCallback(FlipAnimator flipAnimator, Runnable callback) {
        this.flipAnimator = flipAnimator;
        this.callback = callback;
    }

    @Override
    public final void onStart() {
        this.callback.run();
    }
}
