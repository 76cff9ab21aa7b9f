/*
 * Reads the price report submit response and posts one UI runnable to the activity for each
 * outcome: success, server-side failure with a reason, an unreadable response, or an HTTP error.
 * The start and progress callbacks do nothing.
 */
package com.weltetia.app.mall.product;

import android.text.TextUtils;

import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class PriceReportSubmitListener implements HttpGroup.OnAllListener {
	final PriceReportActivity activity;
	final ExceptionReporter reporter;

	PriceReportSubmitListener(PriceReportActivity activity, ExceptionReporter exceptionReporter) {
		this.activity = activity;
		this.reporter = exceptionReporter;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onProgress(int sum, int progress) {
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		activity.post(new PriceReportFailedRunnable(this));
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse response) {
		try {
			JSONObjectProxy result = response.getJSONObject();
			String success = result.getStringOrNull("success");
			// A missing or empty success field counts as unreadable and goes through the exception
			// path below.
			if (!TextUtils.isEmpty(success)) {
				String failedReason = result.getStringOrNull("failedReason");
				// Only the exact string true counts as success; false or any other value takes the
				// failure-reason path.
				if (success.equals("true")) {
					String rewardId = result.getStringOrNull("rewardCouponId");
					activity.post(new PriceReportSuccessRunnable(this, rewardId, failedReason));
				} else {
					activity.post(new PriceReportFailureReasonRunnable(this, failedReason));
					reporter.reportHttpBusinessException(response);
				}
			} else {
				reporter.reportHttpBusinessException(response);
				// Thrown only to reach the catch block, which posts the error runnable.
				throw new Exception("数据解析错误");
			}
		} catch (Exception e) {
			reporter.reportHttpBusinessException(response);
			activity.post(new PriceReportErrorRunnable(this));
			e.printStackTrace();
		}
	}
}
