/*
 * Reads the result code on the network thread and, for code "1", parses the shield lists into the
 * activity there. Every UI reaction is posted to the main thread and skipped once the activity is
 * destroyed. A null body gives an empty code and so leads to the send-fail dialog. Inputs are
 * re-enabled on every path except success.
 */
package com.weltetia.app.mall.coo.comment;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.coo.comment.entity.CooCommentImageShield;
import com.weltetia.app.mall.coo.comment.entity.CooCommentShield;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * Reply of pubComment. resultCode "0" is published (commentType, voucherStatusName, commentId
 * come back); "1" means sensitive words were found, listed with 1-based offsets in shieldList and
 * per picture in imageShieldList. Anything else, or a network error, offers to retry or save.
 */
final class PublishCommentListener implements HttpGroup.OnCommonListener {
	final EvaluateEditActivity activity;

	PublishCommentListener(EvaluateEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpResponse response) {
		final JSONObjectProxy json = response.getJSONObject();
		final String resultCode = json == null ? "" : json.optString("resultCode");
		if ("1".equals(resultCode)) {
			// The "[]" default makes a missing list parse as empty instead of failing.
			String shields = json.optString("shieldList", "[]");
			String imageShields = json.optString("imageShieldList", "[]");
			// The lists are stored before the post, so showSensitiveWordDialog already has them
			// when it runs on the main thread.
			activity.shieldList = new ArrayList<CooCommentShield>(JDJSON.parseArray(shields, CooCommentShield.class));
			activity.imageShieldList = new ArrayList<CooCommentImageShield>(
					JDJSON.parseArray(imageShields, CooCommentImageShield.class));
		}
		activity.post(new Runnable() {
			@Override
			public void run() {
				if (activity.mIsDestroy) {
					return;
				}
				// json is non-null here, because "0" can only have been read from it.
				if ("0".equals(resultCode)) {
					activity.onSubmitSuccess(json.optString("commentType"), json.optString("voucherStatusName"),
							json.optString("commentId"));
				} else if ("1".equals(resultCode)) {
					activity.enableInputs();
					activity.showSensitiveWordDialog();
				} else {
					activity.enableInputs();
					// Both an unknown code and the network error path end in this same dialog.
					activity.showSendFailDialog();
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
					activity.enableInputs();
					activity.showSendFailDialog();
				}
			}
		});
	}
}
