package com.weltetia.app.mall.home.floor.animation;

import android.view.View;

import com.weltetia.app.mall.home.floor.animation.shimmer.ShimmerDrawer;

class FirstViewSetupCallback implements ShimmerDrawer.SetupCallback {

	final IconFloorAnimation owner;

	FirstViewSetupCallback(IconFloorAnimation owner) {
		this.owner = owner;
	}

	@Override
	public void onSetUp( View view ) {
		// Marks the first view set up before checking whether both views are ready.
		owner.firstView.setSetup();
		owner.notifyIfReady();
	}
}
