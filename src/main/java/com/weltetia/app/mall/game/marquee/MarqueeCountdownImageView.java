/*
 * Shows a 3-2-1 countdown digit that grows to three times its size and fades out. start sets mLeft
 * to 3 and calls display, which picks the drawable for mLeft, restores scale and alpha, and
 * replays one animator set: a 275 ms delay, then 425 ms of scaling and fading, 700 ms per digit.
 * The CountdownAnimatorListener attached in init is given this view.
 */
package com.weltetia.app.mall.game.marquee;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class MarqueeCountdownImageView extends ImageView {
	private ViewGroup.MarginLayoutParams layoutParams;
	private AnimatorSet mAnimatorSet;
	
	public MarqueeCountdownImageView(Context context) {
		super(context);
		
		init();
	}

	public MarqueeCountdownImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}

	public MarqueeCountdownImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		
		init();
	}
	
	/**
	 * Digit to show; start sets 3, display maps 2 and 3 to their drawables and any other value to
	 * 1.
	 */
	int mLeft;
	
	public void init() {
		// Fixed size of 18 by 36 design units, scaled from a 720-wide design to the screen.
		setLayoutParams(new RelativeLayout.LayoutParams(DPIUtil.getWidthByDesignValue720(18), DPIUtil.getWidthByDesignValue720(36)));
		
		CountdownAnimatorListener counter = new CountdownAnimatorListener(this);
		ObjectAnimator X = ObjectAnimator.ofFloat(this, "ScaleX", 1F, 3F);
		ObjectAnimator Y = ObjectAnimator.ofFloat(this, "ScaleY", 1F, 3F);
		ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1F, 0F);
		
		mAnimatorSet = new AnimatorSet();
		mAnimatorSet.playTogether(X, Y, alpha);
		mAnimatorSet.addListener(counter);
		mAnimatorSet.setDuration(425);
		mAnimatorSet.setStartDelay(275);
		
		// Reads back the params set above; the cast holds because RelativeLayout.LayoutParams
		// extends MarginLayoutParams.
		layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
	}
	
	public void start() {
		setVisibility(View.VISIBLE);
		mLeft = 3;
		display();
	}
	
	Runnable endRunnable;
	
	public void setEndRunnable(Runnable endTask) {
		endRunnable = endTask;
	}
	
	final void display() {
		int resid = R.drawable.icon_game_num_1;
		switch (mLeft) {
		case 2:
			resid = R.drawable.icon_game_num_2;
			break;
		case 3:
			resid = R.drawable.icon_game_num_3;
			break;
		}
		
		Drawable drawable = getResources().getDrawable(resid);
		if (drawable != null) {
			// The cast requires the digit drawables to be bitmap drawables.
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			setImageBitmap(bitmap);
			
			// The previous run left the view at 3x scale and alpha 0, so both are reset before the
			// animation replays.
			setScaleX(1F);
			setScaleY(1F);
			setAlpha(1F);
		}
		
		if (mAnimatorSet != null) {
			mAnimatorSet.start();
		}
	}
}
