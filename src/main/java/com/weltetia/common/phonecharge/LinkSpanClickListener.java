package com.weltetia.common.phonecharge;

import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.common.entity.Commercial;

/**
 * The result screen's "点击此处" link: opens the draw at the address the order query gave; before that
 * reply, or without an address, the tap does nothing.
 */
final class LinkSpanClickListener extends ClickableSpan {
	final PhoneChargeSuccessActivity activity;

	LinkSpanClickListener(PhoneChargeSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		if (!TextUtils.isEmpty(activity.lotteryUrl)) {
			CommercialJumper.jump(activity, activity.lotteryUrl, new Commercial());
		}
	}
}
