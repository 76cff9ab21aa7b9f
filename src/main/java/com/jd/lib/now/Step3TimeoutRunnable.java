/*
 * Posted by Step3ConnectListener to fire once the wave length has passed, it calls
 * checkWaveTimeout(200).
 */
package com.jd.lib.now;

final class Step3TimeoutRunnable implements Runnable {

	final Step3ConnectListener parent;

	Step3TimeoutRunnable(Step3ConnectListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
        parent.activity.checkWaveTimeout(200);
	}

}
