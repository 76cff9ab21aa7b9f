package com.weltetia.app.mall.pay;

import android.webkit.JavascriptInterface;

public final class PayShareHelper {
	private final static String TAG = "WebJavaScript";

	private CashierDeskActivity webActivity;

	public PayShareHelper(CashierDeskActivity webActivity) {
		this.webActivity = webActivity;
	}

	/**
	 * 打开分享
	 *
	 * @param title
	 * @param content
	 * @param url
	 * @param iconUrl
	 * @param chancels
	 * @param callbackEnabled
	 *            是否回调
	 */
	@JavascriptInterface
	public void sendShare(String title, String content, String url,
			String iconUrl, String chancels, String callbackEnabled) {
		if (webActivity != null) {
			webActivity.setShareInfo(title, content, url, iconUrl, chancels);
			webActivity.openShare(chancels,callbackEnabled);
		}
	}

}
