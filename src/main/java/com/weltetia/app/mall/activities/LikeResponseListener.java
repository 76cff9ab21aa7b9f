/*
 * Turns a like request's outcome into a code-1 message for ActivitiesHandler, with arg1 the event
 * id and arg2 the result. arg2 is 2 when data.status is 1 and 3 for any other status. arg2 is 4
 * for a request error, a non-"0" code, missing data, no JSON body or an exception.
 * LikeResultCallback then updates the matching item from these values.
 */
package com.weltetia.app.mall.activities;

import android.os.Message;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

final class LikeResponseListener implements HttpGroup.OnAllListener{
    final Activities activities;
	/**
	 * The event id is echoed in every message so that LikeResultCallback can find the item among
	 * the loaded entries.
	 */
	final int id;
	LikeResponseListener(Activities activities, int id) {
		super();
		this.activities = activities;
		this.id = id;
	}

    @Override
	public final void onError(HttpGroup.HttpError error) {
		Message msg = Message.obtain();
		msg.arg2 = 4;
		msg.arg1 = id;
		msg.what = 1;
		activities.handler.sendMessage(msg);
	}

	@Override
	public final void onProgress(int arg0, int arg1) {
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		try {
			JSONObjectProxy top = httpResponse.getJSONObject();

			if (top != null) {
				JSONObject data = null;

				// A non-zero code posts the failure message and stops here.
				if (!top.optString("code").equals("0")) {
					Message msg = Message.obtain();
					msg.arg2 = 4;
					msg.arg1 = id;
					msg.what = 1;
					activities.handler.sendMessage(msg);
					return;
				}

				data = top.getJSONObjectOrNull("data");
				if (data == null) {
					Message msg = Message.obtain();
					msg.arg2 = 4;
					msg.arg1 = id;
					msg.what = 1;
					activities.handler.sendMessage(msg);
				} else {
					// status 1 gives arg2 2, which LikeResultCallback treats as already liked. Any
					// other status, including an absent one that optInt reads as 0, gives 3, which
					// is counted as a new like.
					if (data.optInt("status") == 1) {
						Message msg = Message.obtain();
						msg.arg2 = 2;
						msg.arg1 = id;
						msg.what = 1;
						activities.handler.sendMessage(msg);
					} else {
						Message msg = Message.obtain();
						msg.arg2 = 3;
						msg.arg1 = id;
						msg.what = 1;
						activities.handler.sendMessage(msg);
					}

				}

			} else {
				Message msg = Message.obtain();
				msg.arg2 = 4;
				msg.arg1 = id;
				msg.what = 1;
				activities.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = Message.obtain();
			msg.arg2 = 4;
			msg.arg1 = id;
			msg.what = 1;
			activities.handler.sendMessage(msg);
		}
	}

	@Override
	public final void onStart() {
	}
}
