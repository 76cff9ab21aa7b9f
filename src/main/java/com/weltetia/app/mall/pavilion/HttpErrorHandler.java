/*
 * Listener for the pavilion topic list request. It does no UI work itself: each outcome is posted
 * to the activity as a task built around this handler, which is how those tasks reach the activity
 * and the page.
 */
package com.weltetia.app.mall.pavilion;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 京东馆二级列表（topicList）请求的回调：成功时把 topicList 转成行并显示列表；失败时显示出错提示，
 * 需要重新登录（code 3）时先登录再按同一页重新加载。
 */
final class HttpErrorHandler implements HttpGroup.OnCommonListener {

	final PavilionListActivity activity;
	/** 请求的页，登录后重新加载时沿用。 */
	final String page;

	HttpErrorHandler(PavilionListActivity activity, String page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public final void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public final void onEnd(HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		if (Log.D) {
			Log.d("PavilionListActivity", " postPavilionList -->> onEnd . json -> " + json);
		}
		ArrayList<PavilionListActivity.PavilionRow> rows = null;
		// Success needs a json whose code is the string "0"; a missing json or any other code
		// leaves rows null.
		if (json != null && "0".equals(json.optString("code"))) {
			rows = activity.toList(json.getJSONArrayOrNull("topicList"));
		}
		// toList returning null is handled like a failed request, so both end up at the same
		// loading/error task.
		if (rows == null) {
			activity.post(new ShowLoadingTask(this));
			return;
		}
		// The rows are stored on the activity before the list task is posted, so that task finds
		// them.
		activity.rows = rows;
		activity.post(new ShowListTask(this));
	}

	@Override
	public final void onError(HttpError error) {
		if (Log.D) {
			Log.d("PavilionListActivity", " postPavilionList -->> onError ");
		}
		// Every error code other than 3 falls through to the plain error prompt.
		if (error.getJsonCode() == 3) {
			activity.post(new LoginRefreshTask(this));
		} else {
			activity.post(new ShowLoadingTask(this));
		}
	}
}
