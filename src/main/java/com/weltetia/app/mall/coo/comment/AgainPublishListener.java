package com.weltetia.app.mall.coo.comment;

import com.weltetia.common.database.table.CommentEditTable;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Reply of the again page's pubComment: resultCode "0" is appended, the draft goes and the page
 * closes; anything else, or a network error, says so and lets the user submit again.
 */
final class AgainPublishListener implements HttpGroup.OnCommonListener {
	final EvaluateEditAgainActivity activity;

	AgainPublishListener(EvaluateEditAgainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		final boolean appended = json != null && "0".equals(json.optString("resultCode"));
		activity.post(new Runnable() {
			@Override
			public void run() {
				if (activity.mIsDestroy) {
					return;
				}
				if (appended) {
					CommentEditTable.delete(activity.orderId, activity.productId);
					ToastUtils.shortToast(activity, "追评成功");
					activity.finish();
				} else {
					failed();
				}
			}
		});
	}

	@Override
	public void onError(HttpError error) {
		activity.post(new Runnable() {
			@Override
			public void run() {
				if (!activity.mIsDestroy) {
					failed();
				}
			}
		});
	}

	void failed() {
		activity.submitButton.setEnabled(true);
		ToastUtils.shortToast(activity, "提交失败");
	}
}
