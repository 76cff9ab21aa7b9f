/*
 * Reacts to the account-balance switch: it logs the new on/off state, then either blocks switching
 * on while the order's payment password is not open, or stores the choice on the order and
 * resubmits the balance through the order controller.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.weltetia.app.mall.R;

final class AccountBalanceSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final NewFillOrderActivity activity;
	AccountBalanceSwitchListener(NewFillOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		String switchStatus = isChecked ? "on" : "off";
		activity.onClickEventWithPageId("Neworder_AccountBalance", 
				switchStatus, activity.getOrderType(), "SettleAccounts_OrderNew");
		// Nothing beyond the log event happens until the order, the controller and the cart
		// parameters are all set.
		if (activity.currentOrder != null && activity.orderController != null && activity.cartParam != null) {
			if (isChecked && !activity.currentOrder.getIsOpenPaymentPassword()) {
				activity.balanceCheckBox.setChecked(false);
				// The tip is kept in remarkContent before dialog 1000 is requested. It falls back
				// to the payment_balance_lock string when the order gives an empty tip.
				activity.remarkContent = activity.currentOrder.getOpenPasswordTip();
				if (TextUtils.isEmpty(activity.remarkContent)) {
					activity.remarkContent = activity.getString(R.string.payment_balance_lock);
				}
				activity.showDialog(1000);
			} else {
				activity.currentOrder.getNewCurrentOrderVirtualPay().setIsUseBalance(isChecked);
				activity.orderController.setBalanceChanged(true);
				activity.orderController.submitBalance(activity.cartParam);
			}
		}
	}
}
