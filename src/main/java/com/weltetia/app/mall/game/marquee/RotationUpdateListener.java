package com.weltetia.app.mall.game.marquee;

import android.animation.ValueAnimator;

/**
 * Turns the icon over around its vertical axis: at the half turn (90) the turn-over bitmap
 * replaces the icon, and the second half runs from -90 back to 0 so that it is not mirrored.
 */
class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final MarqueeIconImageView view;

	RotationUpdateListener(MarqueeIconImageView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float degree = (Float) animation.getAnimatedValue();
		if (degree < 90F) {
			view.setRotationY(degree);
			return;
		}
		if (view.mTurnOver) {
			view.mTurnOver = false;
			if (view.mTurnOverBitmap != null) {
				view.setImageBitmap(view.mTurnOverBitmap);
			}
		}
		view.setRotationY(degree - 180F);
	}
}
