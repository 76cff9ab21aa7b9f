/*
 * Runs an exit animation on a view: while it plays, category selection and grid clicks are
 * disabled, and when it ends the target view is set to GONE before selection is re-enabled.
 */
package com.weltetia.app.mall.color;

import android.view.View;
import android.view.animation.Animation;

final class HideAfterAnimationListener implements Animation.AnimationListener {
	final CategoriesSelectionActivity activity;
	final View targetView;
	
	HideAfterAnimationListener(CategoriesSelectionActivity activity, View targetView) {
		this.activity = activity;
		this.targetView = targetView;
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
		// Hiding only at the end keeps the view visible for the whole exit effect.
		targetView.setVisibility(View.GONE);
		activity.selectable = true;
		activity.categoryGrid.setClickable(true);
	}
}
