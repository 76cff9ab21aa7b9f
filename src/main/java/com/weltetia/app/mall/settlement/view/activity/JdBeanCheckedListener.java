/*
 * Reacts to the JD bean checkbox. After recording an on or off click event, it either blocks
 * checking when no payment password is opened, by showing dialog 1000 with a tip, or it stores the
 * choice, redraws the bean area according to the rule version, and asks orderController to
 * recompute the order.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.UsedJdbean;

final class JdBeanCheckedListener implements CompoundButton.OnCheckedChangeListener {
        final NewFillOrderActivity activity;

        JdBeanCheckedListener(NewFillOrderActivity activity) {
            this.activity = activity;
        }

        @Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// Before an order exists, or while ignoreJdBeanCheck is set, changes are ignored
			// entirely and no click event is recorded.
			if (activity.currentOrder == null || activity.ignoreJdBeanCheck) {
				return;
			}
			UsedJdbean usedJdbean = activity.currentOrder.getCurrJdbean();
			if (usedJdbean == null) {
				return;
			}
			String dimension = "off";
			if (isChecked) {
				dimension = "on";
			}
			activity.onClickEventWithPageId("Neworder_JDBean",dimension,activity.getOrderType(),"SettleAccounts_OrderNew");
			if (isChecked && !activity.currentOrder.getIsOpenPaymentPassword()) {
				// Unchecking here makes this listener run again with false, which stores false and
				// refreshes the order.
				activity.jdBeanCheckBox.setChecked(false);
				// The server's tip is preferred; an empty tip falls back to the
				// payment_jdbean_lock string.
				activity.remarkContent = activity.currentOrder.getOpenPasswordTip();
				if (TextUtils.isEmpty(activity.remarkContent)) {
					activity.remarkContent = activity.getString(R.string.payment_jdbean_lock);
				}
				activity.showDialog(1000);
			} 
			else { 
				activity.currentOrder.setIsUseJdBean(isChecked);
				if (activity.currentOrder.getIsNewJDBeanRule() == 1) {
					activity.payTypeLayout.setVisibility(View.GONE);
					activity.payInfoLayout.setVisibility(View.VISIBLE);
					activity.refreshNewJDBeanRule(usedJdbean);
				} else {
					activity.payTypeLayout.setVisibility(View.VISIBLE);
					activity.payInfoLayout.setVisibility(View.GONE);
					activity.updateJdbeanInfo(usedJdbean);
				}
				// The controller gets the flag and the usable bean count as a double before the
				// order is refreshed with cartParam.
				activity.orderController.setUseJdBean(isChecked, usedJdbean.getCanUseJdBeanCount().doubleValue());
				activity.orderController.refreshOrder(activity.cartParam);
			}
		}
    }
