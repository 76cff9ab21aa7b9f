/*
 * Draws a Lottie animation inside a try/catch, so an Exception thrown by the parent draw stops at
 * this view and the call returns normally.
 */
package com.weltetia.app.mall.home.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * LottieAnimationView that ignores exceptions thrown while drawing.
 */
public class LottieAnimationViewCatchDraw extends LottieAnimationView {

	public LottieAnimationViewCatchDraw(Context context) {
		super(context);
	}

	public LottieAnimationViewCatchDraw(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LottieAnimationViewCatchDraw(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void draw(Canvas canvas) {
		// Only Exception is caught; Errors still propagate out of draw.
		try{
			super.draw(canvas);
		}catch (Exception e){

		}

	}
}
