/*
 * Game icon view with three motions: an endless Y-axis spin, a one-shot half turn whose per-frame
 * work is done by RotationUpdateListener, and a translation repeated a given number of times.
 * initRotation builds both animators and must be called before rotationVerticalLoop, which uses
 * mLoopAnimator without a null check.
 */
package com.weltetia.app.mall.game.marquee;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class MarqueeIconImageView extends ImageView {
	private ObjectAnimator mLoopAnimator;
	private ObjectAnimator mRotationAnimator;
	
	public MarqueeIconImageView(Context context) {
		super(context);
	}

	public MarqueeIconImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeIconImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Set by rotationVertical just before the half turn starts; package-private, so other classes
	 * in this package can read them.
	 */
	boolean mTurnOver;
	Bitmap mTurnOverBitmap;
	
	public void initRotation(int duration) {
		RotationUpdateListener listener = new RotationUpdateListener(this);
		
		// Values 0 to 180 over the given duration are delivered to the update listener, which
		// receives this view.
		mRotationAnimator = ObjectAnimator.ofFloat(this, "def", 0F, 180F);
		mRotationAnimator.setDuration(duration);
		mRotationAnimator.addUpdateListener(listener);
		
		mLoopAnimator = ObjectAnimator.ofFloat(this, "rotationY", 0F, 360F);
		mLoopAnimator.setDuration(duration);
		mLoopAnimator.setRepeatCount(ValueAnimator.INFINITE);
	}
	
	public void rotationVerticalLoop(boolean flag) {
		if (flag) {
			mLoopAnimator.start();
		} else {
			mLoopAnimator.end();
		}
	}
	
	public void rotationVertical(Bitmap turnOverBitmap) {
		// Does nothing until initRotation has created the animator.
		if (mRotationAnimator != null) {
			mTurnOver = true;
			mTurnOverBitmap = turnOverBitmap;
			mRotationAnimator.start();
		}
	}

	public void translate(int x, int y, int duration, int count) {
		TranslateAnimation animation = new TranslateAnimation(0, x, 0, y);
		animation.setDuration(duration);
		// repeatCount counts extra runs, so count - 1 gives count runs in total, e.g. count 12
		// runs 12 times.
		animation.setRepeatCount(count - 1);
		startAnimation(animation);
	}
}
