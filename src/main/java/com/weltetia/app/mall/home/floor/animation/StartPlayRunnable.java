/*
 * Posted by IconFloorAnimation.startPlay to start the flip with both views on the main thread.
 */
package com.weltetia.app.mall.home.floor.animation;

class StartPlayRunnable implements Runnable {

	final IconFloorAnimation owner;

	StartPlayRunnable(IconFloorAnimation owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.animator.startFlip( owner.firstView, owner.secondView );
	}
}
