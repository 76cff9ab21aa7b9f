/*
 * Passes each animated floor view that a floor animation pair reports as ready on to the icon
 * floor adapter.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import com.weltetia.app.mall.home.floor.animation.FloorAnimPair;
import com.weltetia.app.mall.home.floor.view.baseUI.AnimatedFloorView;

final class IconViewCallback implements FloorAnimPair.OnItemReadyListener {
	final IconFloorAdapter adapter;

	IconViewCallback(IconFloorAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onItemReady(AnimatedFloorView view, int index) {
		// The view and its index go unchanged to the adapter's floor callback as its pending view.
		adapter.floorCallback.setPendingView(view, index);
	}
}
