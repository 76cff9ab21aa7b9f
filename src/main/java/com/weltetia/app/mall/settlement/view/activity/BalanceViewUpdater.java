/*
 * Runnable that redraws the balance row of the order-filling screen from activity.currentOrder. It
 * hides the row and turns the virtual-pay balance flag off when there is no balance, it is not to
 * be shown, or balance is forbidden. Otherwise it shows the row and syncs the name, content and
 * checkbox.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.UsedBalance;
import com.weltetia.corelib.utils.Log;

final class BalanceViewUpdater implements Runnable {
        final NewFillOrderActivity activity;

        BalanceViewUpdater(NewFillOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
			try {
				UsedBalance currentBalance = activity.currentOrder.getCurrBalance();
				if (currentBalance == null || !currentBalance.isShowBanance()
						|| activity.currentOrder.getForbidBalance()) {
					activity.balanceLayout.setVisibility(View.GONE);
					activity.currentOrder.getNewCurrentOrderVirtualPay().setIsUseBalance(false);
					return;
				}
				activity.balanceLayout.setVisibility(View.VISIBLE);
				// Without an opened payment password the virtual-pay balance flag is switched off,
				// even though the row stays visible.
				if (!activity.currentOrder.getIsOpenPaymentPassword()) {
					activity.currentOrder.getNewCurrentOrderVirtualPay().setIsUseBalance(false);
				}
				activity.balanceName.setText(activity.getResources().getString(
						R.string.balance_item_text));
				// The divider under this row shows only when JD bean is allowed and a bean record
				// exists.
				if (activity.currentOrder.getForbidJdBean() || activity.currentOrder.getCurrJdbean() == null) {
					activity.balanceLine.setVisibility(View.GONE);
				} else {
					activity.balanceLine.setVisibility(View.VISIBLE);
				}
				String useBalanceContent = currentBalance.getBalanceName();
				// An empty balance name leaves whatever text the view already holds.
				if (!TextUtils.isEmpty(useBalanceContent)) {
					activity.balanceContent.setText(useBalanceContent);
				}
				
				Boolean result= activity.currentOrder.getIsUseBalance();
				
				if(Log.D){
					Log.d(NewFillOrderActivity.TAG, "isUseBalance -->> "+result);
				}
				
				activity.balanceCheckBox.setChecked(activity.currentOrder.getIsUseBalance());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
