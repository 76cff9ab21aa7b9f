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
		// Marks the second view set up before checking, so readiness does not depend on the second
		// view's own callback.
		owner.secondView.setSetup();
		owner.notifyIfReady();
	}
}
