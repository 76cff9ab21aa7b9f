/*
 * Handles the result of a login SDK call. On success, it logs the token key and pin when debug
 * logging is on, then continues through loginAndForward. On error or failure, it shows the message
 * as a toast on the current activity.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.app.mall.ActivityTracker;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.WJLoginHelper;
import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.FailResult;

import org.json.JSONObject;

class H5LoginCallback implements OnCommonCallback {
	final CommonUtil commonUtil;
	final String tokenKey;
	final WJLoginHelper loginHelper;

	H5LoginCallback(final CommonUtil commonUtil, final String tokenKey, final WJLoginHelper loginHelper) {
		this.commonUtil = commonUtil;
		this.tokenKey = tokenKey;
		this.loginHelper = loginHelper;
	}

	@Override
	public void onSuccess() {
		if (Log.D) {
			Log.d("CommonUtil", "toClient()  -->> h5ToApp  tokenKey :  " + tokenKey + " , pin : " + loginHelper.getPin());
		}

		commonUtil.loginAndForward();
	}

	@Override
	public void onError(String errMsg) {
		// Stays empty when errMsg is null, so an empty toast is shown.
		String message = "";
		if (errMsg != null) {
			try {
				JSONObject json = new JSONObject(errMsg);
				// errMsg is parsed as a JSON object holding an errMsg string; bad JSON or a
				// missing key falls back to a fixed message.
				message = json.getString("errMsg");
			} catch (Exception e) {
				e.printStackTrace();
				message = "矮油，程序出错了！";
			}
		}
		ToastUtils.showToast(ActivityTracker.getInstance().getCurrentMyActivity(), message);
	}

	@Override
	public void onFail(FailResult failResult) {
		String message = failResult.getMessage();
		ToastUtils.showToast(ActivityTracker.getInstance().getCurrentMyActivity(), message);
	}
}
