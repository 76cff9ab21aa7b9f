/*
 * Implements every XViewCallBack method with an empty body, so a subclass overrides only the
 * events it needs and ignores the rest.
 */
package com.weltetia.common.XView;

public class XViewCallBackAdapter implements  XViewCallBack {
	public void onStart() {}

	public void onXViewReady() {}

	public void onXViewDisplayed() {}

	public void onXViewLoadingUrl(String info) {}

	public void onCloseButtonClicked() {}

	public void onError(int errorCode) {}

	public void onXVivewClosed() {}

	public void onXViewRequest(XViewRequest xRequest) {}

	public void onXViewVisibleChanged(boolean isVisible) {}

}
