/*
 * Receives the category list response, rebuilds the shared menuItems list from the eventCatalog
 * array, then posts code 7 to show the menu and selects the first category. On a request error it
 * posts code 0 for the failure toast and still selects category 0.
 */
package com.weltetia.app.mall.activities;

import android.os.Message;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;

/**
 * 栏目监听器
 * 
 */
final class CatalogLoadListener implements HttpGroup.OnAllListener {
    final Activities activities;
	/**
	 * Copied into arg1 of the code-7 message; ActivitiesHandler opens the menu only when it is 1.
	 */
	final int flag;
	CatalogLoadListener(Activities activities, int flag) {
		super();
		this.activities = activities;
		this.flag = flag;
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		activities.handler.sendEmptyMessage(0);
		activities.selectCatalog(0);
	}

	@Override
	public final void onProgress(int arg0, int arg1) {
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		try {
			JSONObjectProxy response = httpResponse.getJSONObject();
			if (response != null) {
				JSONArrayPoxy eventCatalogs = response
						.getJSONArrayOrNull("eventCatalog");
				// A missing or empty array returns before anything is cleared, so the previous
				// menuItems stay, and neither message 7 nor selectCatalog(0) happens.
				if (eventCatalogs == null || eventCatalogs.length() <= 0)
					return;
				JSONObjectProxy data = new JSONObjectProxy();
				try {
					// The list is cleared only once a non-empty array has arrived. Null entries
					// are skipped, so menuItems may end up shorter than the array.
					activities.menuItems.clear();
					for (int i = 0; i < eventCatalogs.length(); i++) {
						data = eventCatalogs.getJSONObject(i);
						if (data == null)
							continue;
						EventCatalog item = new EventCatalog();
						item.name = data.optString("name");
						item.setCatalogIds(data.optJSONArray("catalogIds"));
						item.id = data.optInt("id");
						item.imgUrl = data.optString("imgUrl");
						activities.menuItems.add(item);
					}
					final Message message = Message.obtain();
					message.what = 7;
					message.arg1 = flag;
					activities.handler.sendMessage(message);
					// Called directly rather than through the handler, so it runs on whatever
					// thread delivers onEnd.
					activities.selectCatalog(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onStart() {
	}
}
