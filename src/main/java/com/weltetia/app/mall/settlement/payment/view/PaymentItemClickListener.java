/*
 * Handles taps on a payment row. It ignores taps on the header and description views and logs
 * every other tap as a click event. It then flips the row's radio button, which fires whatever
 * OnCheckedChangeListener the button carries.
 */
package com.weltetia.app.mall.settlement.payment.view;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.settlement.PaymentType;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 支付方式点击事件
 */
class PaymentItemClickListener implements View.OnClickListener {
    final PaymentAdapter adapter;
    final PaymentType type;
    final PaymentHolder holder;
    final int position;
    /**
     * Radio state read just before toggling; it is only used inside onClick.
     */
    private boolean wasChecked;

    PaymentItemClickListener(PaymentAdapter adapter, PaymentType type, PaymentHolder holder, int position) {
        this.adapter = adapter;
        this.type = type;
        this.holder = holder;
        this.position = position;
        this.wasChecked = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payment_item_header:
            case R.id.payment_item_des:
                break;
            default:
                JDMtaUtils.sendCommonData(adapter.mContext, "Neworder_PayType_PayType", type.name, "onClick", getClass().getSimpleName(), "", "", "", "Neworder_PayType", "");
                // Hidden or disabled buttons are never toggled, so a row that PaymentCheckListener
                // disabled on check cannot be unchecked by a tap.
                if (holder.radioButton.getVisibility() == View.VISIBLE && holder.radioButton.isEnabled()) {
                    // In mixed mode, the available type-1 option toggles in both directions on
                    // each tap.
                    if (type.available && type.id == 1 && adapter.isMixPayMent) {
                        wasChecked = holder.radioButton.isChecked();
                        holder.radioButton.setChecked(!wasChecked);
                    } else if (type.available) {
                        // Other available options only toggle when they are not already
                        // selectedIndex, so tapping the current choice does nothing.
                        if (adapter.selectedIndex != position) {
                            wasChecked = holder.radioButton.isChecked();
                            holder.radioButton.setChecked(wasChecked ? false : true);
                        }
                    }
                }
                break;
        }
    }
}
