package com.weltetia.app.mall.coo.comment;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.coo.comment.entity.CooCommentDetail;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

final class DetailLoadListener implements HttpGroup.OnAllListener {

	final EvaluateDetailActivity activity;

	DetailLoadListener(EvaluateDetailActivity activity) {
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
		activity.post(new DetailFailRunnable(this));
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		try {
			// Only the "commentDetailInfo" object is bound. If it is missing or fails to parse,
			// the exception is logged and the failure runnable is posted.
			JSONObject jsonObject = response.getJSONObject().getJSONObject("commentDetailInfo");
			final CooCommentDetail info = JDJSON.parseObject(jsonObject.toString(), CooCommentDetail.class);
			activity.post(new DetailSuccessRunnable(this, info));
		} catch (Exception e) {
			if (Log.D) e.printStackTrace();
			activity.post(new DetailFailRunnable(this));
		}
	}
}
