/*
 * Fetches one evaluation's detail through a single shared loader. The request goes into the
 * activity's async pool, and both the reply path and the error path post a Runnable, so the
 * callback is only ever called from inside activity.post.
 */
package com.weltetia.app.mall.coo.comment.loader;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.coo.comment.entity.CooCommentDetail;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * Loads one evaluation (getCommentDetail by ware and comment id) and hands it, parsed from
 * "commentDetailInfo", to the callback on the screen's thread; a failed request or a reply without
 * the detail is a failure.
 */
public final class CommentDetailLoader {

	public interface Callback {
		void onDetailLoaded(CooCommentDetail detail);

		void onDetailFailed();
	}

	/**
	 * The loader keeps no per-request state, so one instance serves every caller.
	 */
	private static final CommentDetailLoader INSTANCE = new CommentDetailLoader();

	public static CommentDetailLoader getInstance() {
		return INSTANCE;
	}

	public void loadCommentDetail(final BaseActivity activity, String productId, String commentGuid, final Callback callback) {
		HttpSetting setting = new HttpSetting();
		setting.setHost(Configuration.getCommentHost());
		setting.setFunctionId("getCommentDetail");
		setting.putJsonParam("productId", productId);
		setting.putJsonParam("commentId", commentGuid);
		setting.setListener(new HttpGroup.OnCommonListener() {
			@Override
			public void onReady(HttpGroup.HttpSettingParams params) {
			}

			@Override
			public void onEnd(HttpResponse response) {
				JSONObjectProxy json = response.getJSONObject();
				// A missing JSON body and a missing commentDetailInfo both leave info null.
				JSONObjectProxy info = json == null ? null : json.getJSONObjectOrNull("commentDetailInfo");
				// Parsing happens before posting, so the posted Runnable only chooses between the
				// two callback methods.
				final CooCommentDetail detail = info == null ? null : JDJSON.parseObject(info.toString(), CooCommentDetail.class);
				activity.post(new Runnable() {
					@Override
					public void run() {
						// A null detail, from any of the cases above, is reported as a failure
						// instead of being passed on.
						if (detail == null) {
							callback.onDetailFailed();
						} else {
							callback.onDetailLoaded(detail);
						}
					}
				});
			}

			@Override
			public void onError(HttpError error) {
				// Errors are posted too, so the callback receives both outcomes the same way.
				activity.post(new Runnable() {
					@Override
					public void run() {
						callback.onDetailFailed();
					}
				});
			}
		});
		activity.getHttpGroupaAsynPool().add(setting);
	}
}
