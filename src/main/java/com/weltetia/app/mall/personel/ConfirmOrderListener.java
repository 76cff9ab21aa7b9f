package com.weltetia.app.mall.personel;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * confirm's reply: tells the server's message, and on success asks for the user's info again
 * (its order counts changed).
 */
final class ConfirmOrderListener implements HttpGroup.OnEndListener {
	final JDPersonelFragment fragment;

	ConfirmOrderListener(JDPersonelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		JSONObjectProxy json = httpResponse.getJSONObject();
		if (json == null) {
			return;
		}
		String message = json.optString("message");
		if (message.length() > 0) {
			ToastUtils.shortToast(message);
		}
		if ("0".equals(json.optString("code"))) {
			JDPersonelFragment.requestUserInfo(fragment);
		}
	}
}
