package com.weltetia.common.gamecharge;

import android.widget.CompoundButton;

import com.weltetia.common.phonecharge.game.ChargeUtils;

/**
 * The confirm screen's bean check: checked, the order is paid partly with the beans it allows
 * (payMode 50, which needs the pay password, so its field shows) and the rest is to pay; unchecked,
 * it is paid online in full.
 */
final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final QBChargeConfirmActivity activity;

	CheckedChangeListener(QBChargeConfirmActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.payMode = isChecked ? 50 : 0;
		activity.priceFenCopy = isChecked ? activity.priceFen - activity.useBean : activity.priceFen;
		activity.setPwdVisible(isChecked);
		activity.amountView.setText(ChargeUtils.formatPrice(String.valueOf(activity.priceFenCopy)));
		activity.usedBeanView.setText(ChargeUtils.formatPrice(String.valueOf(activity.priceFen - activity.priceFenCopy)));
	}
}
