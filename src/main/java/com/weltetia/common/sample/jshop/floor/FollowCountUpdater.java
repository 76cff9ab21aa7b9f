/*
 * Animator listener that writes each animated follow count into the head fragment's favCountText,
 * formatted by its formatCount with the format type fixed at construction. Values that are not
 * Long are skipped, such as the null that LongTypeEvaluator returns for other endpoint types.
 */
package com.weltetia.common.sample.jshop.floor;

import android.animation.ValueAnimator;

final class FollowCountUpdater implements ValueAnimator.AnimatorUpdateListener {

	final JShopHeadFloorFragment headFragment;
	final  int            formatType ;

	FollowCountUpdater(JShopHeadFloorFragment followCountText, int formatType2) {
		this.headFragment = followCountText;
		formatType = formatType2 ;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator avalueanimator) {

		if (avalueanimator.getAnimatedValue() instanceof Long) {
			long animatedVal = (Long) avalueanimator.getAnimatedValue();
			headFragment.favCountText.setText(headFragment.formatCount(animatedVal, formatType));
		}

	}
}
