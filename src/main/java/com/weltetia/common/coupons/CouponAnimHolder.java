/*
 * Slides one or two image views to the right by animating their RelativeLayout left margins, then
 * loads new images into them once the motion ends. open builds and starts a single AnimatorSet
 * with ease-in-out timing. It moves the middle view one slot (width plus margin) and, if given,
 * the bottom view two slots in step. cancel stops the set and drops the reference.
 */
package com.weltetia.common.coupons;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class CouponAnimHolder {

    public AnimatorSet mAnimatorSet;

    public void open(final View middleView, final View bottomView, int leftMargin, final int width, int margin, final String img1, final String img2) {

        // Example: leftMargin 20, width 100 and margin 10 move the middle view from 20 to 130 and
        // the bottom view from 20 to 240.
        ValueAnimator topAnim = ValueAnimator.ofInt(leftMargin, leftMargin + width + margin);
        topAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the margin back through setLayoutParams, which requests a new
                // layout; the view's parent must be a RelativeLayout or this cast fails.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) middleView.getLayoutParams();
                int value = (Integer) animation.getAnimatedValue();
                layoutParams.leftMargin = value;
                middleView.setLayoutParams(layoutParams);
            }
        });
        mAnimatorSet = new AnimatorSet();
        if (bottomView != null) {
            ValueAnimator bottomAnim = ValueAnimator.ofInt(leftMargin, leftMargin + width * 2 + margin * 2);
            bottomAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
                    int value = (Integer) animation.getAnimatedValue();
                    layoutParams.leftMargin = value;
                    bottomView.setLayoutParams(layoutParams);
                }
            });

            mAnimatorSet.play(topAnim).with(bottomAnim);
        } else {
            mAnimatorSet.play(topAnim);
        }
        mAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Also runs when the set is cancelled, because Animator calls onAnimationEnd after
                // onAnimationCancel, so cancel() still swaps the images; a view must be a
                // SimpleDraweeView whenever its url is non-empty.
                if (!TextUtils.isEmpty(img1)){
                    SimpleDraweeView middle = (SimpleDraweeView) middleView;
                    middle.setImageURI(Uri.parse(img1));
                }

                if (bottomView != null && !TextUtils.isEmpty(img2)){
                    SimpleDraweeView bottom= (SimpleDraweeView) bottomView;
                    bottom.setImageURI(Uri.parse(img2));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimatorSet.start();
    }

    public void cancel() {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
    }


}
