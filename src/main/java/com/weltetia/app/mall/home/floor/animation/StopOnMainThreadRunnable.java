/*
 * Posted by FoldSplashAnimation.stopPlay to drain listeners on the main thread.
 */
package com.weltetia.app.mall.home.floor.animation;

class StopOnMainThreadRunnable implements Runnable {

	final FoldSplashAnimation owner;

	StopOnMainThreadRunnable(FoldSplashAnimation owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.stopOnMainThread();
	}
}
