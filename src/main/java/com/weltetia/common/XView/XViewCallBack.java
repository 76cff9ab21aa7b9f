package com.weltetia.common.XView;

/**
 * XView回调接口 (XViewCallBackAdapter gives empty defaults).
 */
public interface XViewCallBack {

	void onStart();

	void onXViewReady();

	void onXViewDisplayed();

	/**
	 * A link the page loads while the entity isIntercepted.
	 */
	void onXViewLoadingUrl(String url);

	void onCloseButtonClicked();

	void onError(int errorCode);

	void onXVivewClosed();

	void onXViewRequest(XViewRequest xRequest);

	void onXViewVisibleChanged(boolean isVisible);
}
