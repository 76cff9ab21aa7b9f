/*
 * Reads the result code of the praise request and hands it to UsefulResultRunnable through the
 * activity's post.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

/**
 * 有用点击监听
 * 
 */
final class UsefulClickListener implements HttpGroup.OnEndListener {

	final EvaluateDetailActivity activity;

	UsefulClickListener(EvaluateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse httpResponse) {
		try {
			int result = httpResponse.getJSONObject().getInt("result");
			activity.post(new UsefulResultRunnable(this, result));
		} catch (Exception e) {
			// A missing result key only logs, so the user sees no feedback.
			if (Log.D) e.printStackTrace();
		}
	}
}
