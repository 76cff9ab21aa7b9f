/*
 * Reports the outcome of a share to the cashier web page by calling its jdappShareRes JavaScript
 * function with a channel and a result code: "0" on completion, "1" on error, "2" on cancel. Each
 * call is wrapped so that a failure to reach the web view is only logged when debug logging is on.
 */
package com.weltetia.app.mall.pay;

import com.weltetia.common.utils.ShareUtil;
import com.weltetia.corelib.utils.Log;

 final class ShareCallback implements ShareUtil.CallbackListener {
	final CashierDeskActivity activity;
	ShareCallback(CashierDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object object) {
		// The string form of the completion object becomes the channel name.
		String shareChannel = object.toString();
		String shareResult = "0";
		// Built by plain concatenation with no escaping, so a channel such as Weixin gives
		// {"shareChannel": "Weixin", "shareResult":"0"}.
		String share = "{\"shareChannel\": \"" + shareChannel + "\", \"shareResult\":\"" + shareResult + "\"}";
		try {
			activity.jdWebView.getWebView().loadUrl("javascript:jdappShareRes(" + share + ");");
		} catch (Exception e) {
			if (Log.D) {
				Log.d("CashierDeskActivity", "shareCallBack_onComplete_Exception-->" + e.getMessage());
			}
		}
	}

	@Override
	public void onError(String message) {
		if (Log.E) {
			Log.e("CashierDeskActivity", "Shared failed:" + message );
		}
		// An error carries no channel, so an empty one is sent.
		String shareChannel = "";
		String shareResult = "1";
		String share = "{\"shareChannel\": \"" + shareChannel + "\", \"shareResult\":\"" + shareResult + "\"}";
		try {
			activity.jdWebView.getWebView().loadUrl("javascript:jdappShareRes(" + share + ");");
		} catch (Exception e) {
			if (Log.D) {
				Log.d("CashierDeskActivity", "shareCallBack_onError_Exception-->" + e.getMessage());
			}
		}
	}
	@Override
	public void onCancel() {
		try {
			// Single-quoted keys work because the text runs as a JavaScript literal, not as parsed
			// JSON.
			activity.jdWebView.getWebView().loadUrl("javascript:jdappShareRes(" + "{'shareChannel': '', 'shareResult':'2'}" + ");");
		} catch (Exception e) {
			if (Log.D) {
				Log.d("CashierDeskActivity", "shareCallBack_onError_onCancel-->" + e.getMessage());
			}
		}
	}
}
