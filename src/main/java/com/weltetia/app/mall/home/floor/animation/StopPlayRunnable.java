/*
 * Posted by IconFloorAnimation.stopPlay to cancel the flip on the main thread.
 */
package com.weltetia.app.mall.home.floor.animation;

class StopPlayRunnable implements Runnable {

	final IconFloorAnimation owner;

	StopPlayRunnable(IconFloorAnimation owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.animator.cancel();
	}
}
