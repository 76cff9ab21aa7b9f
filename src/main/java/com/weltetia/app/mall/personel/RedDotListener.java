package com.weltetia.app.mall.personel;

import java.util.Iterator;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * redDot's reply (its value, a JSON text): the channels it names are kept, the message entry's
 * unread mark follows isShow, and the next request starts from now.
 */
final class RedDotListener implements HttpGroup.OnEndListener {
	final JDPersonelFragment fragment;

	RedDotListener(JDPersonelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		JSONObjectProxy json = httpResponse.getJSONObject();
		if (json == null) {
			return;
		}
		try {
			JSONObject value = new JSONObject(json.optString("value", "{}"));
			JSONObject channels = value.optJSONObject("channels");
			if (channels != null) {
				for (Iterator<String> keys = channels.keys(); keys.hasNext();) {
					String key = keys.next();
					fragment.channelMap.put(key, new RedDotChannel(channels.getJSONObject(key)));
				}
			}
			fragment.unReadMsg = value.optInt("isShow") > 0 ? "1" : "";
			JSONObject params = new JSONObject();
			params.put("lastTime", System.currentTimeMillis());
			JDPersonelFragment.saveRedDotParams(fragment, params);
			JDPersonelFragment.updateUnreadMessage(fragment);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
