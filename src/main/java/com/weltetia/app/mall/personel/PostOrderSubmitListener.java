/*
 * Handles the response to the post-pay order submit on MyOrderPostPayConfirm. onEnd reads
 * "submitInfo" from the response. If that text contains the localized success string, onEnd posts
 * PostOrderSuccessTask and sets RESULT_OK. Any other outcome, including a network error, makes the
 * submit button clickable again and shows an alert.
 */
package com.weltetia.app.mall.personel;

import android.app.Activity;
import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class PostOrderSubmitListener implements HttpGroup.OnAllListener
{

	PostOrderSubmitListener(MyOrderPostPayConfirm activity, ExceptionReporter exceptionReporter)
	{
		this.activity = activity;
		reporter = exceptionReporter;
	}
	final MyOrderPostPayConfirm activity;
	final ExceptionReporter reporter;

	@Override
	public final void onStart()
	{
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse)
	{
		JSONObjectProxy jsonObject = httpResponse.getJSONObject();
		String resultStr = jsonObject.getStringOrNull("submitInfo");
		// A null value or one of at most one character counts as failure, is shown as the generic
		// fail message and is reported.
		if ((resultStr == null) || (resultStr.length() <= 1))
		{
			// Each failure path makes the submit button clickable again so the user can retry.
			activity.submitButton.setClickable(true);
			activity.showAlertDialog(activity.getString(R.string.operation_fail));
			reporter.reportHttpBusinessException(httpResponse);
			return;
		}
		// Success is found by a substring match against the localized R.string.success text, not
		// by a status code.
		if (resultStr.contains(activity.getString(R.string.success)))
		{
			activity.post(new PostOrderSuccessTask(this, resultStr));
			// The result is set here, before the posted task calls finish, so the caller receives
			// RESULT_OK.
			activity.setResult(Activity.RESULT_OK);
			return;
		}
		else
		{
			activity.submitButton.setClickable(true);
			// The server's own text is shown as the alert on this path, and it is not reported as
			// an exception.
			activity.showAlertDialog(resultStr);
			return;
		}
	}

	@Override
	public final void onError(HttpGroup.HttpError error)
	{
		activity.submitButton.setClickable(true);
		activity.showAlertDialog(activity.getString(R.string.operation_fail));
	}

	@Override
	public final void onProgress(int max, int progress)
	{
	}
}
