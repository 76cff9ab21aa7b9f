/*
 * Handles the outcome of a pay-finish URL request. An error sends the user to the order list,
 * while a completed URL is posted to the activity and loaded later by LoadUrlRunnable.
 */
package com.weltetia.app.mall.web.redirect;

import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.app.mall.web.FragmentHolder;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;

public class PayFinishUrlListener extends FragmentHolder implements CommonBase.BrowserNewUrlListener {
	private final String TAG = PayFinishUrlListener.class.getSimpleName();

	public PayFinishUrlListener(CommonMFragment fragment) {
		super(fragment);
	}

	@Override
	public void onError(HttpError error) {
		// 在处理M跳转支付，返回时候，需要跳转到order_list界面。
		fragment.gotoOrderListActivity();
	}

	@Override
	public void onComplete(String url) {
		// The URL is only logged here; loading happens later from the activity's post queue, not
		// inside this callback.
		if (Log.I) {
			Log.i(TAG, "doPayFinishForward.url=" + url);
		}
		((CommonMFragment)fragment).thisActivity.post(new LoadUrlRunnable(this, url));
	}
}
