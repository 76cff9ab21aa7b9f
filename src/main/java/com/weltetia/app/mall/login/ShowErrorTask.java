/*
 * Runnable that ends the loading state and turns a captcha error JSON into a toast, filtered by
 * its error code.
 */
package com.weltetia.app.mall.login;

import android.text.TextUtils;

import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;

final class ShowErrorTask implements Runnable {

	final String errorJson;

	final VerificationCallback outerCallback;

	ShowErrorTask(VerificationCallback verificationCallback, String errorJson) {
		this.outerCallback = verificationCallback;
		this.errorJson = errorJson;
	}

	@Override
	public final void run() {
		LoginActivity.setLoading(this.outerCallback.activity, false);
		String errorMessage = "";
		String errorCode = null;
		try {
			if (this.errorJson != null) {
				JSONObject json = new JSONObject(this.errorJson);
				errorMessage = json.getString("errMsg");
				// Read after "errMsg", so when "errMsg" is missing the code stays null and no
				// toast is shown, even though the fallback message is set.
				errorCode = json.getString("errCode");
			}
		} catch (Exception e) {
			e.printStackTrace();
			errorMessage = "矮油，程序出错了！";
		}
		// "-103" is silent; "-102" only shows a busy toast after repeated attempts
		if (!TextUtils.isEmpty(errorCode) && !errorCode.equals("-103")) {
			// For example, with pendingCount 3 a "-102" error shows nothing, and at 4 or more it
			// shows the busy toast.
			if (errorCode.equals("-102")) {
				if (this.outerCallback.activity.pendingCount >= 4) {
					ToastUtils.showToast("系统繁忙，请稍后再试!");
				}
			} else {
				// Every other non-empty code shows the parsed or fallback message.
				ToastUtils.showToast(errorMessage);
			}
		}
	}
}
