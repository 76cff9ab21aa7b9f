/*
 * Sends praiseComment for one comment guid and passes the response code back to the photo viewer.
 * The result is delivered in a task posted to the activity, together with the guid so the viewer
 * can match it to the right comment.
 */
package com.weltetia.app.mall.productdetail.comment;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 登录后为一条评价点赞（praiseComment）：应答的 code（"0" 点赞成功，"1" 已赞过）交给大图页
 */
final class PraiseAction implements Runnable {

	private final CommentPhotoActivity activity;
	private final String guid;

	PraiseAction(CommentPhotoActivity activity, String guid) {
		this.activity = activity;
		this.guid = guid;
	}

	@Override
	public void run() {
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setFunctionId("praiseComment");
		setting.putJsonParam("guid", guid);
		setting.setListener(new HttpGroup.OnCommonListener() {
			@Override
			public void onReady(HttpGroup.HttpSettingParams params) {
			}

			@Override
			public void onEnd(HttpGroup.HttpResponse response) {
				JSONObjectProxy json = response.getJSONObject();
				// A null body gives a null code, which is the same as a network error.
				post(json == null ? null : json.optString("code"));
			}

			@Override
			public void onError(HttpGroup.HttpError error) {
				post(null);
			}
		});
		activity.getHttpGroupaAsynPool().add(setting);
	}

	/**
	 * Every outcome goes through this method, so onPraiseResult runs once per request with either
	 * a code or null.
	 */
	private void post(final String code) {
		activity.post(new Runnable() {
			@Override
			public void run() {
				activity.onPraiseResult(code, guid);
			}
		});
	}
}
