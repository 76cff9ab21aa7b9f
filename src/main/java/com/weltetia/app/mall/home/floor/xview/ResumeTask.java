/*
 * Posted by the controller's onResume to the main thread; resumes each of the four floating views
 * that exists, in the order main, second, expand, reverse, skipping null ones.
 */
package com.weltetia.app.mall.home.floor.xview;

class ResumeTask implements Runnable {

	final WebViewFloorController controller;

	ResumeTask(WebViewFloorController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		if (controller.mXView != null) {
			controller.mXView.onResume();
		}

		if (controller.secondXView != null) {
			controller.secondXView.onResume();
		}

		// 复原浮层
		if (controller.floorXView != null) {
			controller.floorXView.onResume();
		}

		if (controller.reverseXView != null) {
			controller.reverseXView.onResume();
		}
	}
}
