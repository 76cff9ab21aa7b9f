/*
 * Parses the like response for the detail screen and reports it to ActivitiesDetail's handler as
 * an empty message. It sends 2 when data.status is 1 and 0 for any other status. It sends 1 for a
 * request error, a non-"0" code, missing data, no JSON body or a thrown exception.
 */
package com.weltetia.app.mall.activities;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

/**
 * 【点赞】请求监听
 */
final class DetailHttpListener implements HttpGroup.OnAllListener {
	final ActivitiesDetail act;

	DetailHttpListener(ActivitiesDetail act) {
		this.act = act;
	}

	@Override
	public final void onProgress(int max, int progress) {
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		act.handler.sendEmptyMessage(1);

	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		try {
			JSONObjectProxy top = httpResponse.getJSONObject();

			// A missing JSON body or a parse exception posts the failure message.
			if (top != null) {
				JSONObject data = null;

				// A code other than the string "0", or a missing data object, sends 1 and stops
				// here.
				if (!top.optString("code").equals("0") || top.getJSONObjectOrNull("data") == null) {
					act.handler.sendEmptyMessage(1);
					return;
				}

				data = top.getJSONObjectOrNull("data");
				if (data == null) {
					act.handler.sendEmptyMessage(1);
				} else {
					// optInt on a plain JSONObject yields 0 when status is absent, so an absent
					// status falls into message 0.
					if (data.optInt("status") == 1) {
						act.handler.sendEmptyMessage(2);
					} else {
						act.handler.sendEmptyMessage(0);
					}
				}

			} else {
				act.handler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			act.handler.sendEmptyMessage(1);
		}
	}

	@Override
	public final void onStart() {
	}
}
