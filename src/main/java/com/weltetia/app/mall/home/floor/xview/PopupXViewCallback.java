/*
 * XView callback that forwards lifecycle events to one PopupXViewControllerBase and keeps its
 * isXViewReady flag in step. Ready sets the flag and runs the all-floor-visible work; close clears
 * the flag and notifies hidden. Display and visibility changes are passed through; start, error,
 * URL, close-button and request events are ignored.
 */
package com.weltetia.app.mall.home.floor.xview;

import com.weltetia.common.XView.XViewCallBack;
import com.weltetia.common.XView.XViewRequest;
import com.weltetia.corelib.utils.Log;

class PopupXViewCallback implements XViewCallBack{
	final PopupXViewControllerBase controller;
	
	PopupXViewCallback(PopupXViewControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onError(int errType) {
	}

	@Override
	public void onXViewReady() {
		if (Log.D) {
			Log.i("PopupXViewCtrlBase", "onXViewReady");
		}
		
		// The flag is set first, so it is already true when runAllFloorVisible runs.
		controller.isXViewReady = true;
		controller.runAllFloorVisible();
	}

	@Override
	public void onXViewDisplayed() {
		if (Log.D) {
			Log.i("PopupXViewCtrlBase", "onXViewDisplayed");
		}
		
		controller.onXViewCreated();
	}

	@Override
	public void onXViewVisibleChanged(boolean isXViewVisibility) {
		if (Log.D) {
			Log.i("PopupXViewCtrlBase", "onXViewVisibleChanged:" + isXViewVisibility);
		}
		
		controller.notifyVisibleChanged(isXViewVisibility);
	}

	@Override
	public void onXVivewClosed() {
		if (Log.D) {
			Log.i("PopupXViewCtrlBase", "onXVivewClosed");
		}
		
		controller.isXViewReady = false;
		controller.notifyXViewHidden();
	}

	@Override
	public void onXViewLoadingUrl(String url) {
	}

	@Override
	public void onCloseButtonClicked() {
	}

	@Override
	public void onXViewRequest(XViewRequest request) {
	}

}
