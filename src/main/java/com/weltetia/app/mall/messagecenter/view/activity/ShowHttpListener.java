/*
 * Network callback for a page of messages in the message-list activity. When the request is ready
 * it posts a runnable hiding the login button, and errors post ShowErrorRunnable. A finished
 * response is parsed into MessageEntry items, posted to ShowListUpdater for appending, and used to
 * update the activity's paging fields and clear matching notifications.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.text.TextUtils;

import com.weltetia.app.mall.messagecenter.model.MessageEntry;
import com.weltetia.app.mall.messagecenter.push.NotificationHelper;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

class ShowHttpListener implements HttpGroup.OnCommonListener {

	final MessageCenterShowActivity activity;

	ShowHttpListener(MessageCenterShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		ArrayList<MessageEntry> list = MessageEntry.toList(httpResponse.getJSONObject().getJSONArrayOrNull("secondLevelList"));
		// login is a static field, so the logged-in value read here is shared by every activity
		// instance.
		MessageCenterShowActivity.login = httpResponse.getJSONObject().optInt("logined");
		activity.post(new ShowListUpdater(this, list));
		if (list != null && list.size() > 0) {
			// The last item's msgId and the item count of this page are stored on the activity.
			activity.lastMessageId = list.get(list.size() - 1).msgId;
			activity.messageCount = list.size();

			// Only on page 1 with containerType set, and containerType must parse as an int; for
			// "5" this clears push notification 5 and local notification 5 + 65623 = 65628.
			if (activity.pageNumber == 1 && !TextUtils.isEmpty(activity.containerType)) {
				com.xiaomi.mipush.sdk.MiPushClient.clearNotification(JdSdk.getInstance().getApplicationContext(), Integer.parseInt(activity.containerType));
				NotificationHelper.cancelNotification(JdSdk.getInstance().getApplicationContext(),
						Integer.parseInt(activity.containerType) + 65623);
			}
		} else if (activity.list != null && activity.list.size() <= 0) {
			// Reached when the response had no items and the activity's list is still empty.
			activity.post(new ShowEmptyRunnable(this));
		} else if (list != null && list.size() == 0) {
			activity.messageCount = 0;
		}
		// Cleared on every finished response, while onError leaves isLoading as it is.
		activity.isLoading = false;
	}

	@Override
	public void onError(HttpError httpError) {
		activity.post(new ShowErrorRunnable(this));
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
		activity.post(new ShowHideRunnable(this));
	}

}
