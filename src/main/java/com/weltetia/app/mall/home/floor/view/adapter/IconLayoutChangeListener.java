/*
 * Relays each layout change of the view it is registered on to the icon floor animation, so the
 * animation can check whether it is ready to run.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.view.View;

import com.weltetia.app.mall.home.floor.animation.IconFloorAnimation;

final class IconLayoutChangeListener implements View.OnLayoutChangeListener {
	final IconFloorAdapter adapter;
	final IconFloorAnimation animator;

	IconLayoutChangeListener(IconFloorAdapter adapter, IconFloorAnimation animator) {
		this.adapter = adapter;
		this.animator = animator;
	}

	@Override
	public final void onLayoutChange(View v, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// The old and new bounds are ignored, so any layout pass triggers the check, even one that
		// leaves the bounds unchanged.
		animator.notifyIfReady();
	}
}
