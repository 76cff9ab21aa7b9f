package com.weltetia.app.mall.game.marquee;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Blinks the tip to find the hidden icon: shown on odd values of the count from 7 down to 0.
 */
class FindTipsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final MarqueeUi ui;

	FindTipsUpdateListener(MarqueeUi ui) {
		this.ui = ui;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		int value = (Integer) animation.getAnimatedValue();
		ui.findTipsText.setVisibility(value % 2 == 1 ? View.VISIBLE : View.INVISIBLE);
	}
}
