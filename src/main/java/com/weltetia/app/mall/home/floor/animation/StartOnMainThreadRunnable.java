/*
 * Posted by FoldSplashAnimation.startPlay to run the start on the main thread.
 */
package com.weltetia.app.mall.home.floor.animation;

class StartOnMainThreadRunnable implements Runnable {

	final FoldSplashAnimation owner;

	StartOnMainThreadRunnable(FoldSplashAnimation owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.startOnMainThread();
	}
}
