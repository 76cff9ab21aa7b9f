/*
 * Handles the order-submit response. A transport error or a non-empty message field is shown as a
 * toast. Any other JSON response goes to the fragment's handler as message 1, which either starts
 * payment or opens the order list.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

final class OrderSubmitHttpListener2 implements HttpGroup.OnCommonListener{

	final PerformanceOrderConfirmFragment fragment;

	OrderSubmitHttpListener2(
			PerformanceOrderConfirmFragment confirmFragment)
	{
		fragment = confirmFragment;
	}

	public final void onError(HttpGroup.HttpError error)
	{
		String message = error.getMessage();
		if (!StringDateUtils.isEmpty(message)){
			ToastUtils.shortToast(message);		
		}
	}

	public final void onReady(HttpGroup.HttpSettingParams params)
	{
	}

	public final void onEnd(HttpGroup.HttpResponse response)
	{
		try {
			JSONObjectProxy json = response.getJSONObject();
			if (json == null) {
				return;
			}

			String errorMsg = json.optString("message");
			if(!StringDateUtils.isEmpty(errorMsg)){
				ToastUtils.shortToast(errorMsg);		
				return;
			}

			// Passing the JSON as obj lets PerformanceOrderConfirmHandler read erpId on its own
			// thread.
			fragment.handler.obtainMessage(1, json).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
