/*
 * Runnable holding one controller; running it just calls that controller's onAllFloorVisible
 * method.
 */
package com.weltetia.app.mall.home.floor.xview;

class ControllerLyTask implements Runnable {
	final PopupXViewControllerBase controller;

	ControllerLyTask(PopupXViewControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.onAllFloorVisible();

	}

}
