/*
 * Keeps the fragment's pay amount in step with the bean-deduction switch: checking subtracts
 * extraBeans from payAmount, unchecking adds them back, and each change logs an on or off click
 * event, pushes the new total to chargeActivity.setPrice and rewrites phone_charge_bean_content.
 */
package com.weltetia.common.phonecharge.game;

import android.text.Html;
import android.widget.CompoundButton;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class BeanCheckedListener
		implements
			CompoundButton.OnCheckedChangeListener {
	final GameChargeFragment fragment;

	BeanCheckedListener(GameChargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		StringBuilder sb = new StringBuilder();
		if (isChecked) {
			JDMtaUtils.onClickWithPageId(
					fragment.chargeActivity,
					"GameCharge_JDBean",
					fragment.chargeActivity.getClass().getName(), "on",
					"Charge_HomeMain");
			// The subtraction here and the addition in the other branch undo each other, so
			// payAmount stays correct only while checked and unchecked events alternate; e.g. 1000
			// with 200 extraBeans gives 800, then 1000 again.
			fragment.payAmount = fragment.payAmount - fragment.extraBeans;
			fragment.chargeActivity.setPrice(fragment.pageId,
					"\u00A5"
							+ PhoneChargeUtils.formatFenToYuan(String
									.valueOf(fragment.payAmount)));

			// When checked, the bean count and its formatted value are wrapped in font tags
			// coloured #f15353; the unchecked branch builds the same text without the colour.
			sb.append("\u53ef\u7528<font color='#f15353'>")
					.append(fragment.extraBeans)
					.append("</font>\u4EAC\u8C46 \u62b5")
					.append("<font color='#f15353'>")
					.append(PhoneChargeUtils.formatFenToYuan(String
							.valueOf(fragment.extraBeans))).append("</font>\u5143");
			fragment.phone_charge_bean_content.setText(Html.fromHtml(sb
					.toString()));
		} else {
			JDMtaUtils
					.onClickWithPageId(
							fragment.chargeActivity,
							"GameCharge_JDBean",
							fragment.chargeActivity.getClass().getName(),
							"off", "Charge_HomeMain");
			fragment.payAmount = fragment.payAmount + fragment.extraBeans;
			fragment.chargeActivity.setPrice(fragment.pageId,
					"\u00A5"
							+ PhoneChargeUtils.formatFenToYuan(String
									.valueOf(fragment.payAmount)));

			sb.append("\u53ef\u7528").append(fragment.extraBeans)
					.append("\u4EAC\u8C46 \u62b5")
					.append(PhoneChargeUtils.formatFenToYuan(String
							.valueOf(fragment.extraBeans)))
					.append("\u5143");
			fragment.phone_charge_bean_content.setText(Html.fromHtml(sb
					.toString()));
		}
	}
}
