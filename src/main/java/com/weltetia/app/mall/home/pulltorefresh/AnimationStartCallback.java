/*
 * Once the loading counter reports every item finished, posts a StartAnimationRunnable to the
 * view's handler to start the header animation.
 */
package com.weltetia.app.mall.home.pulltorefresh;

final class AnimationStartCallback implements JDHomeLoadingView.LoadCounter.OnAllLoadedListener {
    final JDHomeLoadingView view ;
    AnimationStartCallback(JDHomeLoadingView view) {
        this.view = view;
    }
    @Override
    public final void onAllLoaded() {
                view.mHandler.post(new StartAnimationRunnable(this));
    }
}
