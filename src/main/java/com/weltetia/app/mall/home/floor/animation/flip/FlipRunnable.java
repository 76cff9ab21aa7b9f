/*
 * Builds and starts the flip sequence: it marks the view running, has the owner create all
 * animators, then chains them in one AnimatorSet. That set is stored on the owner so cancel can
 * end it.
 */
package com.weltetia.app.mall.home.floor.animation.flip;

import android.animation.AnimatorSet;
import android.view.View;

import com.weltetia.app.mall.home.floor.animation.shimmer.Shimmerable;

class FlipRunnable implements Runnable{

    final FlipAnimator owner;
    final View view;

    FlipRunnable(FlipAnimator animator, View view) {
        this.owner = animator;
        this.view = view;
    }

    @Override
    public void run() {
        ((Shimmerable) view).setRunning(true);

        owner.prepareAnimators((View & FlipAnimatable) view);
        owner.prepareShimmer((View & FlipAnimatable) view);

        owner.animatorSet = new AnimatorSet();//顺序播放 Animators
        // These play calls all use the same rotate-out node. The resulting order is rotate-in,
        // then rotate-out with fade and slide together, then shimmer.
        owner.animatorSet.play(owner.rotateOutAnimator).with(owner.alphaAnimator);//两个动画并行
        owner.animatorSet.play(owner.rotateOutAnimator).with(owner.translateAnimator);//两个动画并行
        owner.animatorSet.play(owner.rotateInAnimator).before(owner.rotateOutAnimator);
        owner.animatorSet.play(owner.rotateOutAnimator).before(owner.shimmerAnimator);
        owner.animatorSet.setStartDelay(owner.startDelay);

        owner.animatorSet.addListener(new FlipEndListener(this));//添加AnimatorListener
        owner.animatorSet.start();
    }
}
