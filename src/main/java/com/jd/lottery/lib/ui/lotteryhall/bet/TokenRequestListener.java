/*
 * Turns a token reply into a page launch: it URL-encodes the target URL, appends it with the token
 * key as query parameters to the returned base URL, and starts the result as an intent from the
 * fragment's activity.
 */
package com.jd.lottery.lib.ui.lotteryhall.bet;

import android.content.Intent;

import com.jd.lottery.lib.engine.jdlop.RequestManager.SimpleRequestListener;
import com.jd.lottery.lib.engine.jdlop.model.TokenInfo;
import com.jd.lottery.lib.tools.utils.NetworkUtil;

import java.net.URLEncoder;

class TokenRequestListener extends SimpleRequestListener<TokenInfo> {

	final PaymentPwdEnableClickListener clickListener;
	final String finalUrl;

	TokenRequestListener(PaymentPwdEnableClickListener listen, String u) {
		clickListener = listen;
		finalUrl = u;
	}

	@Override
	public boolean isValid() {
		// Reports the fragment's added state, reached through the click listener and the payment
		// listener that it holds.
		return clickListener.listener.fragment.isAdded();
	}

	@Override
	public void onSuccess(TokenInfo entity) {
		// A null reply opens nothing.
		if (entity != null) {
			String to = URLEncoder.encode(finalUrl);

			String url = entity.url + "?tokenKey=" + entity.tokenKey
					+ "&to=" + to;

			Intent intent = NetworkUtil.webIntent(url);
			clickListener.listener.fragment.getActivity().startActivity(intent);
		}
	}
}
