/*
 * When the enable-password row is tapped, asks the RequestManager for a token and hands a
 * TokenRequestListener a fixed target page to open once the token returns.
 */
package com.jd.lottery.lib.ui.lotteryhall.bet;

import android.view.View;

import com.jd.lottery.lib.engine.jdlop.RequestManager;

class PaymentPwdEnableClickListener implements View.OnClickListener {

	final PaymentRequestListener listener;

	PaymentPwdEnableClickListener(PaymentRequestListener l) {
		listener = l;
	}

	@Override
	public void onClick(View v) {
		// Goes through the fragment's activity, so the tap must come while the fragment is
		// attached.
		RequestManager.getInstance(listener.fragment.getActivity())
				.requestToken(
						"to",
						new TokenRequestListener(
								PaymentPwdEnableClickListener.this,
								"https://m.shop.example/user/apppay.action"));
	}
}
