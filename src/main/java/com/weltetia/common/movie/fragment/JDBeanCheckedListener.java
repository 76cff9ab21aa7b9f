/*
 * Checkbox listener that applies or removes the jingdou discount on the order-confirm fragment and
 * then recomputes the amount to pay shown in payTotalText. The coupon discount is taken off first,
 * so the jingdou discount covers at most what is left of totalPrice.
 */
package com.weltetia.common.movie.fragment;

import android.widget.CompoundButton;

import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class JDBeanCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final PerformanceOrderConfirmFragment fragment;

	JDBeanCheckedListener(
			PerformanceOrderConfirmFragment confirmFragment) {
		fragment = confirmFragment;
	}

	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {

			JDMtaUtils.sendCommonData(fragment.mContext, "ShowOrderConfirm_JDBean", "on", "", fragment, "",
					PerformanceOrderConfirmFragment.class.getSimpleName(), "", "ShowOrderConfirm_Main", "");

			// 100 JD beans count as one yuan; the discount never exceeds the remaining price
			if (fragment.totalPrice - fragment.couponDiscount >= fragment.jingdouToUse / 100.0) {
				fragment.jingdouDiscount = (fragment.jingdouToUse / 100.0);
			} else {
				fragment.jingdouDiscount = (fragment.totalPrice - fragment.couponDiscount);
			}
			fragment.jingdouCountText.setText("已抵用");
			fragment.jingdouMoneyText.setText("¥" + String.valueOf(fragment.jingdouDiscount));
			fragment.jingdouDiscountText.setText("- "
					+ StringDateUtils.formatPrice(fragment.jingdouDiscount.doubleValue(), "#####0.00"));
		} else {

			JDMtaUtils.sendCommonData(fragment.mContext, "ShowOrderConfirm_JDBean", "off", "", fragment, "",
					PerformanceOrderConfirmFragment.class.getSimpleName(), "", "ShowOrderConfirm_Main", "");

			// Unchecking resets the discount to zero and restores the offer text showing the point
			// count and its money value.
			fragment.jingdouDiscount = 0.0;
			fragment.jingdouCountText.setText("可用" + String.valueOf(fragment.jingdouToUse) + "京豆，抵扣"
					+ "¥" + String.valueOf(fragment.jingdouToUse / 100.0));
			fragment.jingdouMoneyText.setText("");
			fragment.jingdouDiscountText.setText("¥ 0.00");
		}
		double payAmount = fragment.totalPrice - fragment.couponDiscount - fragment.jingdouDiscount;
		if (payAmount < 0D) {
			payAmount = 0.0D;
		} else {
			payAmount = fragment.totalPrice - fragment.couponDiscount - fragment.jingdouDiscount;
		}
		// A zero fraction is cut before formatting, so 40.0 becomes "40" and formatPrice prints
		// 40.00; a value such as 12.5 keeps its fraction and prints 12.50.
		String str = String.valueOf(payAmount);
		try {
			String[] parts = str.split("\\.");
			if ((parts.length == 2) && (Long.parseLong(parts[1]) == 0L)) {
				str = parts[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		fragment.payTotalText.setText(StringDateUtils.formatPrice(Double.valueOf(str).doubleValue(), "#####0.00"));
	}
}
