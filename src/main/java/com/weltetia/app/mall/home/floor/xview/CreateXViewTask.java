/*
 * Runnable that captures a controller and two view groups, and when run passes the controller's
 * mContext plus both groups, in order, to addPopupXViewOnMainThread.
 */
package com.weltetia.app.mall.home.floor.xview;

import android.view.ViewGroup;

class CreateXViewTask implements Runnable {
	final PopupXViewControllerBase controller;
	final ViewGroup firstGroup;
	final ViewGroup secondGroup;

	CreateXViewTask(PopupXViewControllerBase controller, ViewGroup firstGroup,
			ViewGroup secondGroup) {
		this.controller = controller;
		this.firstGroup = firstGroup;
		this.secondGroup = secondGroup;
	}

	@Override
	public void run() {
		// mContext is read when the task runs, not when it is constructed.
		controller.addPopupXViewOnMainThread(controller.mContext, firstGroup,
				secondGroup);
	}

}
