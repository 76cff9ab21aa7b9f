/*
 * Setup callback for the second view: it only asks the owner whether both views are ready and
 * marks nothing itself.
 */
package com.weltetia.app.mall.home.floor.animation;

import android.view.View;

import com.weltetia.app.mall.home.floor.animation.shimmer.ShimmerDrawer;

class SecondViewSetupCallback implements ShimmerDrawer.SetupCallback {

	final IconFloorAnimation owner;

	SecondViewSetupCallback(IconFloorAnimation owner) {
		this.owner = owner;
	}

	@Override
	public void onSetUp( View view ) {
		owner.notifyIfReady();
	}
}
