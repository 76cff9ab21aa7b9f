/*
 * Listener for the personal-message request. Before sending, it attaches the shared channel map as
 * the "channels" parameter. On a non-null JSON reply it parses the messages into
 * PersonalMessageManager and, if asked, notifies observers.
 */
package com.weltetia.common.message;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class PersonalMessageRequestListener implements HttpGroup.OnCommonListener {
	
	final boolean notifyObservers;
	
	PersonalMessageRequestListener (boolean notify) {
		this.notifyObservers = notify;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams settingParams) {
		// The map is initialised for the current pin only when it is absent, so timestamps stored
		// by earlier replies are sent back as they are.
		if (PersonalMessageManager.channelMap == null) {
			PersonalMessageManager.initChannelMap(PersonalMessageManager.mPin);
		}
		settingParams.putJsonParam("channels", PersonalMessageManager.channelMap);
	}

	@Override
	public void onError(HttpError httpError) {
	}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		JSONObjectProxy response = httpResponse.getJSONObject();
		if (response != null) {
			PersonalMessageManager.parsePersonalMessage(response);
			if (notifyObservers) {
				PersonalMessageManager.notifyObservers();
			}
		}
	}
}
