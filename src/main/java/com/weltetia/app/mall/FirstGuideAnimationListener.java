/*
 * Chains the guide animations: when the watched animation ends, it reveals the fragment's first
 * and last images and starts the up and down animations given at construction.
 */
package com.weltetia.app.mall;

import android.view.View;
import android.view.animation.Animation;

/**
 * 中间的图淡入后，第一张图上移、最后一张图下移出现
 */
final class FirstGuideAnimationListener implements Animation.AnimationListener {
    final FirstGuidePageFragment fragment;
    final Animation upAnimation;
    final Animation downAnimation;

    FirstGuideAnimationListener(FirstGuidePageFragment fragment, Animation upAnimation, Animation downAnimation) {
        this.fragment = fragment;
        this.upAnimation = upAnimation;
        this.downAnimation = downAnimation;
    }

    /**
     * Start and repeat events need no action.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Each image is made visible right before its animation starts, so it is not seen until it
        // begins to move.
        fragment.imageFirst.setVisibility(View.VISIBLE);
        fragment.imageFirst.startAnimation(upAnimation);
        fragment.imageLast.setVisibility(View.VISIBLE);
        fragment.imageLast.startAnimation(downAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
