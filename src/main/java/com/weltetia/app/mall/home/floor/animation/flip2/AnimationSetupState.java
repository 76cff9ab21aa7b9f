/*
 * Tracks, for one view, whether its one-time set-up has run and whether it is animating. refresh
 * waits until the view has a positive width and height, then triggerSetup sets the flag and calls
 * the stored callback. The callback therefore runs at most once until setSetUp(false) clears the
 * flag, and a callback stored after set-up has run is never called here.
 */
package com.weltetia.app.mall.home.floor.animation.flip2;

import android.view.View;

import com.weltetia.app.mall.home.floor.animation.shimmer.ShimmerDrawer;

public class AnimationSetupState {
	private boolean setUp = false;
	private boolean animating = false;
	private ShimmerDrawer.SetupCallback setupCallback;
	private View view;

	public AnimationSetupState(View view) {
		this.view = view;
	}

	public void setAnimating(boolean animating) {
		this.animating = animating;
	}

	public boolean isAnimating() {
		return animating;
	}

	/**
	 * Called on each size, layout and draw pass: once the view has a size, the set-up runs (once).
	 */
	public void refresh() {
		if (view.getWidth() > 0 && view.getHeight() > 0) {
			triggerSetup();
		}
	}

	public void setSetUp(boolean setUp) {
		this.setUp = setUp;
	}

	public boolean isSetUp() {
		return setUp;
	}

	public void setAnimationSetupCallback(ShimmerDrawer.SetupCallback callback) {
		this.setupCallback = callback;
	}

	public void triggerSetup() {
		if (!setUp) {
			setUp = true;
			if (setupCallback != null) {
				setupCallback.onSetUp(view);
			}
		}
	}

}
