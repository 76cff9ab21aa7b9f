/*
 * Handles the reply to the notice submission. The code and message are read from the reply first,
 * then the toast and any closing of the page are posted to the activity's handler. Only a reply
 * whose "code" is the string "0" marks the page as changed and finishes it. Any other reply, or
 * one that does not parse, just shows its message and leaves the page open.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * The answer of priceNotify: its message is shown, and the page closes once the notice is kept
 * (code "0").
 */
final class SubmitNotifyListener implements HttpGroup.OnCommonListener {
	final NotifyProductArrivedActivity activity;

	SubmitNotifyListener(NotifyProductArrivedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		// Both values are worked out before posting, as final locals, so the posted Runnable can
		// capture them. A null reply gives kept false and an empty message.
		final boolean kept = json != null && "0".equals(json.optString("code"));
		final String message = json == null ? "" : json.optString("message");
		// The toast, markChanged and finish all run in the task posted to the activity's handler,
		// not in onEnd itself.
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				ToastUtils.shortToast(activity, message);
				// markChanged is called before finish, so the changed flag is set while the
				// activity is still running.
				if (kept) {
					NotifyProductArrivedActivity.markChanged(activity, true);
					activity.finish();
				}
			}
		});
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}
}
