/*
 * Builds and runs the skin-change animation for an ISkinChangeView. prepareAnimation must run
 * first: it measures the view, sets its start point and builds a one-animator AnimatorSet. start
 * does nothing until that set exists. The chosen type selects an int clip-level animation over 900
 * ms or a point animation over 600 ms, and both use an accelerating interpolator.
 */
package com.weltetia.app.mall.home.floor.animation.skinchange;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.weltetia.app.mall.home.floor.animation.FloatArrayEvaluator;

public class SkinChangeAnimation {


    @interface AnimationType {
    }

    // 1: 圆形动画, 其他: 平铺动画
    protected static int mAnimationType = 1;
    protected AnimatorSet mAnimatorSet = null;
    protected Animator.AnimatorListener mAnimatorListener = null;


    public void setAnimatorListener(Animator.AnimatorListener listener) {
        mAnimatorListener = listener;
    }

    public void prepareAnimation(ISkinChangeView view, View parentScrollView, @AnimationType int type) {
        if (view == null)
            return;
        // The field is static, so the type set last applies to every instance, including the
        // duration chosen below.
        mAnimationType = type;
        ObjectAnimator objectAnimator;
        view.init();
        int width = view.getWidth();
        int height = view.getHeight();
        if (parentScrollView != null) {

            int[] location = new int[2];
            parentScrollView.getLocationOnScreen(location);

            int[] viewLocation = new int[2];
            view.getScrollContentLocationOnScreen(viewLocation);

            int[] realLocation = new int[2];
            view.getLocationOnScreen(realLocation);
            // Visible height, from the view's top to the bottom of the scroll container. Example:
            // container top at 200 and height 1600 give a bottom of 1800, and a view top at 500
            // gives 1300.
            height = location[1] + parentScrollView.getHeight() - realLocation[1];
        }
        // Without a scroll container, the view's full measured height is used.
        view.setStartPoint(width, height);

        if (mAnimationType == 1) {
            // Type 1 animates the int property clipLevel through IntEvaluator. Any other type
            // animates the float pair changePoint from the start point to the origin.
            objectAnimator = ObjectAnimator.ofObject(view, "clipLevel", new IntEvaluator(), 10000, -5000);
        } else {
            objectAnimator = ObjectAnimator.ofObject(view, "changePoint", new FloatArrayEvaluator(), new float[]{width, height}, new float[]{0, 0});
        }
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(objectAnimator);
        mAnimatorSet.setInterpolator(new AccelerateInterpolator());
        mAnimatorSet.setDuration(mAnimationType == 1 ? 900 : 600);
        // Each prepare call builds a new set, and start runs only the most recent one.
        mAnimatorSet.addListener(new SkinChangeAnimatorListener(this, view));
    }

    public void start() {
        if (mAnimatorSet != null) {
            mAnimatorSet.start();
        }
    }
}
