/*
 * An ImageView with three motions: a half flip around the vertical axis that swaps in a new bitmap
 * midway, an endless full spin, and a repeated slide. initRotation builds both rotation animators
 * and must run before rotationVertical or rotationVerticalLoop. rotationVertical sets the flip
 * state in mTurnOver and mTurnOverBitmap, and the flip's update listener reads it.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class FlipperImageView extends ImageView {

    /**
     * Set by rotationVertical and cleared on the first frame past 90 degrees, so the bitmap is
     * swapped once per flip.
     */
    boolean mTurnOver;

    Bitmap mTurnOverBitmap;

    private ObjectAnimator mRotationAnimator;

    private ObjectAnimator mLoopAnimator;

    public FlipperImageView(Context context) {
        super(context);
    }

    public FlipperImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlipperImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initRotation(int duration) {
        // The animator drives no real property; the listener below applies each value from 0 to
        // 180 to rotationY itself.
        mRotationAnimator = ObjectAnimator.ofFloat(this, "def", 0.0f, 180.f);
        mRotationAnimator.setDuration(duration);
        mRotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float rotationY = (float) animation.getAnimatedValue();
                // Past 90 degrees the back of the view faces the user, so the new bitmap is set
                // and the angle shifted by -180: 120 becomes -60 and 180 ends at 0, so the new
                // image is not mirrored.
                if (rotationY > 90.f) {
                    if (mTurnOver && mTurnOverBitmap != null) {
                        mTurnOver = false;
                        setImageBitmap(mTurnOverBitmap);
                    }
                    setRotationY(rotationY - 180.f);
                } else {
                    setRotationY(rotationY);
                }
            }
        });

        // Turns a full circle per duration and repeats until rotationVerticalLoop(false) ends it.
        mLoopAnimator = ObjectAnimator.ofFloat(this, "rotationY", 0.0f, 360.f);
        mLoopAnimator.setDuration(duration);
        mLoopAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * 竖直旋转循环(from 0 to 360)
     *
     * @param isLoop 是否循环
     */
    public void rotationVerticalLoop(boolean isLoop) {
        if (isLoop) {
            mLoopAnimator.start();
        } else {
            mLoopAnimator.end();
        }
    }

    /**
     * 竖直旋转180度
     *
     * @param target 翻转后的位图
     */
    public void rotationVertical(Bitmap target) {
        if (mRotationAnimator != null) {
            mTurnOver = true;
            mTurnOverBitmap = target;
            mRotationAnimator.start();
        }
    }

    public void translate(int fromX, int toX, int duration, int repeat) {
        // TranslateAnimation takes x then y from/to pairs, so the view slides from its own place
        // to an offset of fromX across and toX down.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, fromX, 0, toX);
        translateAnimation.setDuration(duration);
        // The repeat count counts extra runs, so repeat 3 plays three times; repeat 0 gives -1,
        // which is Animation.INFINITE.
        translateAnimation.setRepeatCount(repeat - 1);
        startAnimation(translateAnimation);
    }
}
