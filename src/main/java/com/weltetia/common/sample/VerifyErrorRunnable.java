/*
 * Handles a failed captcha-image request. It hides the progress and image views and shows the
 * refresh view and button so the user can retry. It then toasts the error message or, when that is
 * null, a generic verify-failure string.
 */
package com.weltetia.common.sample;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.widget.ToastUtils;

class VerifyErrorRunnable implements Runnable {
	final TakeCouponHttpListener listener;
	final HttpError error;
	
	VerifyErrorRunnable(final TakeCouponHttpListener lis, final HttpError e) {
		listener = lis;
		error = e;
	}
	
	@Override
	public void run() {
		final String m = error.getMessage();//提示错误
		
		listener.activity.refreshView.setVisibility(View.VISIBLE);
		listener.activity.refreshBtn.setVisibility(View.VISIBLE);
		listener.activity.progressLayout.setVisibility(View.GONE);
		listener.activity.verifyImage.setVisibility(View.GONE);
		
		if (m != null) {
			ToastUtils.showToastInCenter(listener.activity.getApplicationContext(), (byte)1, m, 0);
		} else {
			ToastUtils.showToastInCenter(listener.activity.getApplicationContext(), (byte)1, 
					listener.activity.getString(R.string.jshop_verify_fail), 0);
		}
	}
}
