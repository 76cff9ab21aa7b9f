/*
 * Handles the help entry list request for HelpAndFeedBackActivity, hiding the loading bar first in
 * both outcomes. On error, a retry dialog is shown on the UI thread. On a code of "0", the list is
 * parsed, pruned with HelpItem.handleValidData and posted to the activity through HelpListUpdater.
 */
package com.weltetia.app.mall.personel.help;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

import org.json.JSONException;

final class FeedBackResponseListener implements HttpGroup.OnCommonListener {
	final HelpAndFeedBackActivity activity;

	FeedBackResponseListener(HelpAndFeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
	}

	@Override
	public final void onError(HttpGroup.HttpError httpError) {
		if (Log.D) {
			Log.d(HelpAndFeedBackActivity.TAG, " loadEntryList -->> onError " + httpError);
		}
		activity.showLoading(false);
		activity.runOnUiThread(new ErrorDialogRunnable(activity));
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		if (Log.D) {
			Log.d(HelpAndFeedBackActivity.TAG, " loadEntryList -->> onEnd " + httpResponse);
		}
		activity.showLoading(false);

		JSONObjectProxy jsonObject = httpResponse.getJSONObject();


		try {
			// A missing code, or any code other than "0", leaves the screen as it is, with no
			// dialog.
			if (!jsonObject.isNull("code")) {
				if ("0".equals(jsonObject.getString("code"))) {
					try {
						// Only the first element of feedBackList is read, and its text form is
						// parsed as the whole item list.
						Object data = jsonObject.getJSONArray("feedBackList").get(0);
						List<HelpItem> list = JDJSON.parseObject(data.toString(), new HelpItemListType(this).getType());
						// A null or empty parse result posts nothing, so the shown list is not
						// replaced.
						if (list != null && !list.isEmpty()) {
							HelpItem.handleValidData(list);
							activity.post(new HelpListUpdater(this, list));
						}
					} catch (Throwable throwable) {
						throwable.printStackTrace();
					}
				}
			}
		} catch (JSONException e) {
			if (Log.D) {
				Log.d(HelpAndFeedBackActivity.TAG, "parse bank card data ", e);
			}
		}
	}
}
