package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;

/**
 * Handles the reply submit response: shows the server message and, when the result code is 0,
 * posts the success steps.
 */
final class ReplySubmitListener implements HttpGroup.OnAllListener {

	final EvaluateDetailActivity activity;

	ReplySubmitListener(EvaluateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onProgress(int curProgress, int totleProgress) {
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		// Network failures show only a fixed failure toast; no success runnable is posted.
		ToastUtils.shortToast(activity.getString(R.string.coo_reply_failed));
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		try {
			JSONObject json = response.getJSONObject();
			int result = json.getInt("result");
			// The server message is shown for every result code, not only success.
			ToastUtils.showToast(json.getString("message"));

			if (result == 0) {
				activity.post(new ReplySuccessRunnable(this));

			}
		} catch (Exception e) {
			// A missing result or message key ends here, so neither the toast nor the success
			// steps run.
			if (Log.D) e.printStackTrace();
		}
	}
}
