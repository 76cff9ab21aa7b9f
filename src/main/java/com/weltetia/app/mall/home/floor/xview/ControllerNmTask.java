/*
 * Runnable holding one controller; running it just calls that controller's onXViewHidden method.
 */
package com.weltetia.app.mall.home.floor.xview;

class ControllerNmTask implements Runnable {
	final PopupXViewControllerBase controller;

	ControllerNmTask(PopupXViewControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.onXViewHidden();
	}
}
