/*
 * Runnable holding one controller; running it just calls that controller's removeXViewOnMainThread
 * method.
 */
package com.weltetia.app.mall.home.floor.xview;

class ControllerMdTask implements Runnable {
	final PopupXViewControllerBase controller;

	ControllerMdTask(PopupXViewControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.removeXViewOnMainThread();
	}

}
