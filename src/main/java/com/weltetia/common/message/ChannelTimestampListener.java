/*
 * Handles the reply to a per-channel request. When the JSON has code 0 and a positive timeStamp,
 * it stores that timestamp under the channel key in PersonalMessageManager's shared channel map
 * and persists the whole map. Ready and error callbacks do nothing.
 */
package com.weltetia.common.message;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

final class ChannelTimestampListener implements HttpGroup.OnCommonListener {
	
	final String channelKey;

	ChannelTimestampListener(String key) {
		channelKey = key;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams settingParams) {
	}

	@Override
	public void onError(HttpError httpError) {
	}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		JSONObject response = httpResponse.getJSONObject();
		// optInt defaults to -1, so a missing code counts as failure. optLong yields 0 for a
		// missing timeStamp, and the positive check rejects that too.
		if ((response != null) && (response.optInt("code", -1) == 0)) {
			long timestamp = response.optLong("timeStamp");
			if (timestamp > 0) {
				try {
					if(PersonalMessageManager.channelMap == null) {
						PersonalMessageManager.channelMap = new JSONObject();
					}
					PersonalMessageManager.channelMap.put(channelKey, timestamp);
					PersonalMessageManager.saveRedPointLocalParams(PersonalMessageManager.channelMap);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
