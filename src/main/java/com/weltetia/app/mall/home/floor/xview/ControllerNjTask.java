/*
 * Runnable holding one controller; running it just calls that controller's closeXViewOnMainThread
 * method.
 */
package com.weltetia.app.mall.home.floor.xview;

class ControllerNjTask implements Runnable {
	final PopupXViewControllerBase controller;

	ControllerNjTask(PopupXViewControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.closeXViewOnMainThread();
	}

}
