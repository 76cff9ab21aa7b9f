/*
 * Plays a countdown as a sequence of images. start sets the count to 3 and calls display, which
 * shows the digit image for the count, resets scale and alpha, and runs a shared animation set.
 * When that set ends, its listener lowers the count and calls display again while the count is
 * still above zero. setPosition moves the view by margins.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Image view that counts down from 3 to 1, scaling and fading each number out.
 */
public class CountdownImageView extends ImageView {

	private AnimatorSet mAnimatorSet;
	/**
	 * Digits still to show; the end listener lowers it, and at 0 the sequence stops.
	 */
	int mLeft;
	private ViewGroup.MarginLayoutParams mMarginLayoutParams;

	public CountdownImageView(Context context) {
		super(context);
		init();
	}

	public CountdownImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CountdownImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void init() {
		// The size is 18 × 36 in 720-wide design units. The cast at the end of init relies on
		// these RelativeLayout params, which are margin params.
		setLayoutParams(new RelativeLayout.LayoutParams(DPIUtil.getWidthByDesignValue720(18), DPIUtil.getWidthByDesignValue720(36)));
		ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "ScaleX", 1.0f, 3.0f);
		ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "ScaleY", 1.0f, 3.0f);
		ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", new float[] {1f, 0f});
		mAnimatorSet = new AnimatorSet();
		mAnimatorSet.playTogether(scaleXAnimator ,scaleYAnimator ,alphaAnimator);
		mAnimatorSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Each digit takes a 275 ms delay plus 425 ms of animation, so a countdown from 3
				// lasts about 2.1 s; after the 1 ends, mLeft reaches 0 and nothing more is shown.
				mLeft--;
				if (mLeft > 0) {
					display();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

		});
		mAnimatorSet.setDuration(425);
		mAnimatorSet.setStartDelay(275);
		mMarginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
	}

	public void start() {
		mLeft = 3;
		display();
	}
	
	public void setPosition(int top, int left) {
		mMarginLayoutParams.leftMargin = left;
		mMarginLayoutParams.topMargin = top;
		setLayoutParams(mMarginLayoutParams);
	}

	final void display() {
		int imageResId;
		switch (mLeft) {
			case 3:
				imageResId = R.drawable.icon_game_num_3;
				break;
			case 2:
				imageResId = R.drawable.icon_game_num_2;
				break;
			// default shares the case-1 branch, so any other count shows the 1 image.
			default:
			case 1:
				imageResId = R.drawable.icon_game_num_1;
				break;
		}
		Drawable drawable = getResources().getDrawable(imageResId);
		if (drawable != null) {
			setImageBitmap(((BitmapDrawable)drawable).getBitmap());
			// Undoes the 3× scale and full fade left by the previous run before the animation
			// restarts.
			setScaleX(1f);
			setScaleY(1);
			setAlpha(1f);
		}
		if (null != mAnimatorSet) {
			mAnimatorSet.start();
		}
	}
}
