/*
 * Logs the click, then opens the order-success page's promotion link, adding the current order id
 * when there is one.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Commercial;

final class PromotionChangeClickListener
		implements View.OnClickListener {
	final String              url;
	final CompleteOrderActivity activity;

	PromotionChangeClickListener(CompleteOrderActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void onClick(View v) {
		activity.onClickEventWithPageId("OrderFinish_ChangeNew", "Neworder_Success");

		String paramUrl = this.url;
		// The id is appended with no separator, so the url must already end ready for a parameter.
		// For example, url "x?" and id "42" give "x?orderId=42", and an empty id leaves the url
		// unchanged.
		if (!TextUtils.isEmpty(activity.orderId)) {
			paramUrl = paramUrl + "orderId=" + activity.orderId;
		}
		CommercialJumper.jumpToUrl((BaseActivity) this.activity, paramUrl, (Commercial) null);
	}
}
