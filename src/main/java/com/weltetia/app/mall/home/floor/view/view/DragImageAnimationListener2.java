/*
 * Listens to the drag image's animation. When the animation ends, it runs DragImageView's static
 * end hook and then makes the view visible again.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;
import android.view.animation.Animation;

final class DragImageAnimationListener2 implements Animation.AnimationListener {
	final DragImageView dragImage;

	DragImageAnimationListener2(DragImageView view) {
		this.dragImage = view;
	}

	/**
	 * Start and repeat need no action; all the work happens when the animation ends.
	 */
	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		DragImageView.onDragAnimationEnd(this.dragImage);
		this.dragImage.setVisibility(View.VISIBLE);
	}
}
