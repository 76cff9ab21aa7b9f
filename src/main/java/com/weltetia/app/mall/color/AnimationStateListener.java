/*
 * Locks category selection while an animation runs: on start it clears the activity's selectable
 * flag and makes the grid unclickable, and on end it restores both, so taps cannot land
 * mid-animation.
 */
package com.weltetia.app.mall.color;

import android.view.animation.Animation;

final class AnimationStateListener implements Animation.AnimationListener {
	final CategoriesSelectionActivity activity;
	
	AnimationStateListener(CategoriesSelectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onAnimationStart(final Animation animation) {
		activity.selectable = false;
        activity.categoryGrid.setClickable(false);
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
	}
	
	@Override
	public final void onAnimationEnd(final Animation animation) {
		activity.selectable = true;
        activity.categoryGrid.setClickable(true);
	}
}
