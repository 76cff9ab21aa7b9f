/*
 * Posted by the controller's onStop to the main thread; stops the main and second views and pauses
 * the expand and reverse controllers, skipping any that are null.
 */
package com.weltetia.app.mall.home.floor.xview;

class StopTask implements Runnable {

	final WebViewFloorController controller;

	StopTask(WebViewFloorController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		if (controller.mXView != null) {
			controller.mXView.onStop();
		}
		if (controller.secondXView != null) {
			controller.secondXView.onStop();
		}

		// 停止XVIEW
		if (controller.floorXView != null) {
			controller.floorXView.onPaused();
		}

		if (controller.reverseXView != null) {
			controller.reverseXView.onPaused();
		}
	}
}
