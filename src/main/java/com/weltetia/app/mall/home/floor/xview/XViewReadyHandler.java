/*
 * Ready listener that marks the shared XViewLoadingController ready, creating the controller if
 * needed.
 */
package com.weltetia.app.mall.home.floor.xview;

final class XViewReadyHandler implements WebViewFloorController.ReadyListener {

	@Override
	public void onXViewReady() {
		XViewLoadingController.getInstance().markXViewReady();				
	}

}
