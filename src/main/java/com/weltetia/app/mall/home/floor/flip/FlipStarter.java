/*
 * Builds and starts the full flip sequence for one pair of views and stores every animator in the
 * owning FlipAnimator. Each half has six animators, one each for rotation X, alpha and translation
 * Y on each view. The first half turns the front out and the back in; the second half reverses
 * them after startDelay. FlipOutListener and FlipInListener reset the view properties at each
 * boundary, and FlipStarterListener relays the whole set's start and end to the front view's
 * listener.
 */
package com.weltetia.app.mall.home.floor.flip;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

final class FlipStarter implements Runnable {
    final View backView;
    final FlipAnimator flipAnimator;
    final View frontView;

    FlipStarter(FlipAnimator flipAnimator, View frontView, View backView) {
        this.flipAnimator = flipAnimator;
        this.frontView = frontView;
        this.backView = backView;
    }

    /**
     * Both views are marked animating before any animator exists; FlipInListener clears the flags
     * when the second half ends.
     */
    public final void run() {
        ((Flippable) this.frontView).setAnimating(true);
        ((Flippable) this.backView).setAnimating(true);
        // First half: front view flips away while the back view flips in
        int flipHeight = this.frontView.getHeight();
        // The front tilts from 0° to -90° while the back tilts from 90° to 0°, so both are edge-on
        // together. For a 120 px view, the front slides 0 to 120 as the back slides -120 to 0; a
        // view not yet laid out has height 0 and does not slide.
        this.flipAnimator.frontRotateOut = ObjectAnimator.ofFloat(this.frontView, "rotationX", new float[]{0.0f, -90.0f});
        this.flipAnimator.backRotateIn = ObjectAnimator.ofFloat(this.backView, "rotationX", new float[]{90.0f, 0.0f});
        this.flipAnimator.frontFadeOut = ObjectAnimator.ofFloat(this.frontView, "alpha", new float[]{1.0f, 0.0f});
        this.flipAnimator.backFadeIn = ObjectAnimator.ofFloat(this.backView, "alpha", new float[]{0.0f, 1.0f});
        this.flipAnimator.frontSlideOut = ObjectAnimator.ofFloat(this.frontView, "translationY", new float[]{0.0f, (float) flipHeight});
        this.flipAnimator.backSlideIn = ObjectAnimator.ofFloat(this.backView, "translationY", new float[]{(float) (-flipHeight), 0.0f});
        // All twelve animators share one duration, so each half lasts duration ms (1000 at scale
        // 1).
        this.flipAnimator.frontFadeOut.setDuration(this.flipAnimator.duration);
        this.flipAnimator.backFadeIn.setDuration(this.flipAnimator.duration);
        this.flipAnimator.frontRotateOut.setDuration(this.flipAnimator.duration);
        this.flipAnimator.backRotateIn.setDuration(this.flipAnimator.duration);
        this.flipAnimator.frontSlideOut.setDuration(this.flipAnimator.duration);
        this.flipAnimator.backSlideIn.setDuration(this.flipAnimator.duration);
        // Only frontRotateOut carries the first-half listener, standing for its whole group.
        this.flipAnimator.frontRotateOut.addListener(new FlipOutListener(this.flipAnimator, this.backView, this.frontView, flipHeight));
        // Second half: after a delay the front view flips back in
        this.flipAnimator.frontRotateIn = ObjectAnimator.ofFloat(this.frontView, "rotationX", new float[]{90.0f, 0.0f});
        this.flipAnimator.backRotateOut = ObjectAnimator.ofFloat(this.backView, "rotationX", new float[]{0.0f, -90.0f});
        this.flipAnimator.frontFadeIn = ObjectAnimator.ofFloat(this.frontView, "alpha", new float[]{0.0f, 1.0f});
        this.flipAnimator.backFadeOut = ObjectAnimator.ofFloat(this.backView, "alpha", new float[]{1.0f, 0.0f});
        this.flipAnimator.frontSlideIn = ObjectAnimator.ofFloat(this.frontView, "translationY", new float[]{(float) (-flipHeight), 0.0f});
        this.flipAnimator.backSlideOut = ObjectAnimator.ofFloat(this.backView, "translationY", new float[]{0.0f, (float) flipHeight});
        this.flipAnimator.frontFadeIn.setDuration(this.flipAnimator.duration);
        this.flipAnimator.backFadeOut.setDuration(this.flipAnimator.duration);
        this.flipAnimator.frontRotateIn.setDuration(this.flipAnimator.duration);
        this.flipAnimator.backRotateOut.setDuration(this.flipAnimator.duration);
        this.flipAnimator.frontSlideIn.setDuration(this.flipAnimator.duration);
        this.flipAnimator.backSlideOut.setDuration(this.flipAnimator.duration);
        // "before" below only starts the second half when frontRotateOut ends, so this delay adds
        // the pause between halves.
        this.flipAnimator.frontRotateIn.setStartDelay(this.flipAnimator.startDelay);
        this.flipAnimator.backRotateOut.setStartDelay(this.flipAnimator.startDelay);
        this.flipAnimator.frontFadeIn.setStartDelay(this.flipAnimator.startDelay);
        this.flipAnimator.backFadeOut.setStartDelay(this.flipAnimator.startDelay);
        this.flipAnimator.frontSlideIn.setStartDelay(this.flipAnimator.startDelay);
        this.flipAnimator.backSlideOut.setStartDelay(this.flipAnimator.startDelay);
        this.flipAnimator.frontRotateIn.addListener(new FlipInListener(this.flipAnimator, this.frontView, flipHeight, this.backView));
        this.flipAnimator.flipSet = new AnimatorSet();
        // Groups the six first-half animators to start together. The next line chains the halves
        // through their rotation animators, and the one after groups the second half around
        // frontRotateIn.
        this.flipAnimator.flipSet.play(this.flipAnimator.frontRotateOut).with(this.flipAnimator.frontFadeOut).with(this.flipAnimator.backRotateIn).with(this.flipAnimator.backFadeIn).with(this.flipAnimator.frontSlideOut).with(this.flipAnimator.backSlideIn);
        this.flipAnimator.flipSet.play(this.flipAnimator.frontRotateOut).before(this.flipAnimator.frontRotateIn);
        this.flipAnimator.flipSet.play(this.flipAnimator.frontRotateIn).with(this.flipAnimator.frontFadeIn).with(this.flipAnimator.backRotateOut).with(this.flipAnimator.backFadeOut).with(this.flipAnimator.frontSlideIn).with(this.flipAnimator.backSlideOut);
        // Delays the whole set, so at scale 1 the sequence lasts 2000 + 1000 + 1200 + 1000 = 5200
        // ms from start().
        this.flipAnimator.flipSet.setStartDelay(this.flipAnimator.finalDelay);
        this.flipAnimator.flipSet.addListener(new FlipStarterListener(this));
        this.flipAnimator.flipSet.start();
    }
}
