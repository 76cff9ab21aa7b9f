/*
 * Reacts to the balance checkbox on a VirtualPayPartView. It logs an on or off click event, then
 * does one of two things: it undoes a check the order cannot allow and reports a password tip, or
 * it forwards the new state to the part's callback once the balance data has loaded.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.FillOrderMtaUtils;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;

class BalanceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final VirtualPayPartView part;

    BalanceCheckedListener(VirtualPayPartView part) {
        this.part = part;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // With no order there is nothing to log or check, so the toggle is ignored.
        if (part.order == null) {
            return;
        }
        FillOrderMtaUtils.onClickEventWithPageId("Neworder_AccountBalance", isChecked ? "on" : "off",
                SettlementTextHelper.getOrderType(part.order), "SettleAccounts_OrderNew");
        // 未设置支付密码，不支持余额使用
        if (isChecked && !part.order.getIsOpenPaymentPassword() && part.order.isBalance()) {
            // Unchecking here changes the state, so this listener runs again with isChecked false.
            // That second run logs "off" and, if balanceLoaded is set, reports false with 0.00.
            part.balanceCheckBox.setChecked(false);
            String paymentPasswordTip = part.order.getOpenPasswordTip();
            // An empty tip from the order falls back to the packaged balance-lock string, so the
            // callback always receives some text.
            if (TextUtils.isEmpty(paymentPasswordTip)) {
                paymentPasswordTip = part.context.getString(R.string.payment_balance_lock);
            }
            part.callback.onSerializableResult(1000, paymentPasswordTip);
        } else if (part.balanceLoaded) {
            if (part.callback != null) {
                part.callback.onDoubleError(isChecked, 0.00);
            }
        }
    }
}
