/*
 * Handles the flash-sale page request. On success with a "detail" object, it posts separate UI
 * tasks to the activity: title and share info, the URL item, and one tab per element of "tab", in
 * array order. On error it posts only the fallback menu setup. Nothing is posted if "detail" is
 * missing.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class MiaoShaDataListener implements HttpGroup.OnAllListener {
	final MiaoShaActivity activity;

	MiaoShaDataListener(MiaoShaActivity activity) {
		this.activity = activity;
	}

	public final void onProgress(int progress, int total) {
	}

	public final void onError(HttpGroup.HttpError error) {
		//控件初始化
		activity.post(new LoadFailedTask(this));
	}

	public final void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy responseJson = response.getJSONObject();
		// The response JSON is fetched a second time here rather than reusing responseJson.
		JSONObjectProxy miaoShaJson = response.getJSONObject().getJSONObjectOrNull("detail");
		if (miaoShaJson != null) {
			// 设置标题
			activity.post(new ShareInfoTask(this, miaoShaJson));

			// The URL is stored on the activity before the task that reads it is posted.
			activity.url = responseJson.optString("url");
			activity.post(new UrlLoadTask(this));

			//控件初始化
			JSONArrayPoxy tabsJson = responseJson.getJSONArrayOrNull("tab");
			// A missing tab array makes the loop throw; the catch prints the error, and the tabs
			// already posted stay in place.
			try {
				for (int i = 0; i < tabsJson.length(); i++) {
					final JSONObjectProxy tabJson = tabsJson.getJSONObject(i);
					activity.post(new TabCreateTask(this, tabJson, i));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final void onStart() {
	}
}
