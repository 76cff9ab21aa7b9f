/*
 * A text view that draws its parent's gradient text and then passes the same canvas to a
 * ShimmerDrawer built on the view's own paint, so a moving highlight is painted over the text. All
 * shimmer state lives in that drawer: gradient position, running flag, setup status and setup
 * callback. The view only forwards these calls to it. The drawer is set up again on every size
 * change. A single animator listener is kept for the flip-animation side to read back.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.weltetia.app.mall.home.floor.animation.shimmer.ShimmerDrawer;
import com.weltetia.app.mall.home.floor.animation.flip.FlipAnimatable;

/**
 * 带有闪烁动画，且颜色渐变的textview
 */

public class FlashGradientTextView extends GradientTextView implements FlipAnimatable {

    public Animator.AnimatorListener mAnimatorListener=null;
    protected ShimmerDrawer flipperAndFlashViewHelper;

    public FlashGradientTextView(Context context) {
        this(context, null);
    }

    public FlashGradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashGradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The drawer receives getPaint(), so it works on the same paint the text is drawn with.
        flipperAndFlashViewHelper = new ShimmerDrawer(this, getPaint());
        // The sweep starts from a gradient position of -1 until a caller sets another value.
        flipperAndFlashViewHelper.setGradientX(-1f);
    }

    public float getGradientX() {
        return flipperAndFlashViewHelper.getGradientX();
    }

    public void setGradientX(float gradientX) {
        flipperAndFlashViewHelper.setGradientX(gradientX);
    }

    public boolean isRunning() {
        return flipperAndFlashViewHelper.isRunning();
    }

    @Override
    public void setRunning(boolean running) {
        flipperAndFlashViewHelper.setRunning(running);
    }

    @Override
    public boolean isSetUp() {
        return flipperAndFlashViewHelper.isSetUp();
    }

    @Override
    public void setAnimationSetupCallback(ShimmerDrawer.SetupCallback callback) {
        flipperAndFlashViewHelper.setAnimationSetupCallback(callback);
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        // Despite the name, this replaces any earlier listener rather than adding to a list;
        // passing null clears it.
        mAnimatorListener=listener;
    }

    @Override
    public Animator.AnimatorListener getAnimatorListener() {
        return mAnimatorListener;
    }

    @Override
    public void onFlipperAndFlashAnimationStart() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The drawer field stays null until the constructor body runs after super(), so any call
        // made before then is skipped.
        if (flipperAndFlashViewHelper != null) {
            flipperAndFlashViewHelper.performSetUp();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The text is drawn first so the shimmer pass lands on top of it.
        super.onDraw(canvas);
        if (flipperAndFlashViewHelper != null) {
            flipperAndFlashViewHelper.onDraw(canvas);
        }
    }
}
