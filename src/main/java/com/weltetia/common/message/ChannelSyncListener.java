/*
 * Puts the current channel map into each request as the "channels" JSON parameter and passes the
 * JSON response to PersonalMessageManager for parsing. It can also notify observers once the
 * response is parsed.
 */
package com.weltetia.common.message;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class ChannelSyncListener implements HttpGroup.OnCommonListener {

	final boolean notifyOnParse;

	ChannelSyncListener(boolean notifyOnParse) {
		this.notifyOnParse = notifyOnParse;
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse response) {
		final JSONObjectProxy json = response.getJSONObject();
		// A null JSON body skips both parsing and notification.
		if(json != null) {
			PersonalMessageManager.parsePersonalMessage(json);
			
			if(notifyOnParse) {
				PersonalMessageManager.notifyObservers();
			}
		}
	}

	@Override
	public final void onReady(HttpGroup.HttpSettingParams param) {		
		// Builds the channel map from mPin on first use, so that the request never sends a null
		// map.
		if(PersonalMessageManager.channelMap == null) {
			PersonalMessageManager.initChannelMap(PersonalMessageManager.mPin);
		}
		
		param.putJsonParam("channels", PersonalMessageManager.channelMap);
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {}

}
