/*
 * Reads balance, jingBean and couponNum as strings and giftCardNum as a long from the reply. It
 * then writes them into the wallet's views on the activity's thread. A reply with no JSON changes
 * nothing, and an error is only logged when Log.D is set.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.RequestHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * The wallet's newUserInfo reply: the balance, Jing bean, coupon and gift card rows show the
 * user's amounts, and the gift card count is kept for the gift card screen.
 */
final class WalletUserInfoListener implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {

	final MyWalletActivity activity;
	final RequestHelper requestHelper;

	WalletUserInfoListener(MyWalletActivity activity, RequestHelper requestHelper) {
		this.activity = activity;
		this.requestHelper = requestHelper;
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		JSONObjectProxy json = httpResponse.getJSONObject();
		if (json == null) {
			return;
		}
		final String balance = json.getStringOrNull("balance");
		final String jingBean = json.getStringOrNull("jingBean");
		final String couponNum = json.getStringOrNull("couponNum");
		// giftCardNum is a Long so that an absent count can be told apart from a count of zero.
		final Long giftCardNum = json.getLongOrNull("giftCardNum");
		activity.post(new Runnable() {
			@Override
			public void run() {
				// A missing amount blanks its row instead of leaving the previous value in place.
				activity.balanceText.setText(balance == null ? "" : balance);
				activity.jingBeanText.setText(jingBean == null ? "" : jingBean);
				activity.couponText.setText(couponNum == null ? "" : couponNum);
				// Without giftCardNum, both cardCount and the gift card row keep their old values.
				if (giftCardNum != null) {
					activity.cardCount = giftCardNum;
					activity.giftCardText.setText(String.valueOf(giftCardNum));
				}
			}
		});
	}

	@Override
	public final void onError(HttpGroup.HttpError httpError) {
		if (Log.D) {
			Log.d("MyWalletActivity", requestHelper.getFunctionId() + " onError -->> " + httpError);
		}
	}
}
