/*
 * Fills the phone-charge order detail screen from a server response. ChargeOrderRequestListener2
 * hands the JSON here through the activity's post method. The run checks the error fields, parses
 * a ChargeOrder with ChargeOrderParser, and writes its fields into the activity's views. It then
 * attaches click listeners that hold both this runnable and the order, so they can reach the
 * activity later through listener.activity.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

import com.weltetia.common.phonecharge.data.ChargeOrderParser;
import com.weltetia.common.phonecharge.data.ChargeRequestUtils;
import com.weltetia.common.phonecharge.data.DesCipher;
import com.weltetia.common.phonecharge.model.ChargeOrder;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

class ChargeOrderBindRunnable implements Runnable {
    final ChargeOrderRequestListener2 listener;
    final JSONObjectProxy responseJson;

    ChargeOrderBindRunnable(ChargeOrderRequestListener2 listener, JSONObjectProxy responseJson) {
        this.listener = listener;
        this.responseJson = responseJson;
    }

    @Override
    public void run() {
        // A null response leaves the screen untouched and shows no toast.
        if (responseJson != null) {
            String error = ChargeRequestUtils.getErrorString(responseJson.getStringOrNull("code"), responseJson.getStringOrNull("errorCode"), responseJson.getStringOrNull("errorMessage"));
            // An empty string from getErrorString counts as success; any other value is shown as a
            // toast and nothing is bound.
            if (!"".equals(error)) {
                ToastUtils.shortToast(error);
            } else {
                ChargeOrder order = ChargeOrderParser.parseChargeOrder(responseJson);
                if (order == null) {
                    // An order the parser cannot build is dropped without a message.
                    return;
                }
                // layout3 opens the chat for this order through ShareChargeOrderListener.
                listener.activity.layout3.setOnClickListener(new ShareChargeOrderListener(this, order));
                listener.activity.statusText.setText(order.orderStatusName);
                listener.activity.orderIdText.setText(order.orderId);
                // Amounts are turned into strings before formatPrice and prefixed with the yen
                // sign U+00A5; the same origin value fills both total fields.
                listener.activity.orderAllPayText.setText("\u00a5" + listener.activity.formatPrice(String.valueOf(order.origin)));
                listener.activity.allPayText.setText("\u00a5" + listener.activity.formatPrice(String.valueOf(order.origin)));
                // payType 4 or 9 shows the jingdou deduction and 3 or 8 shows the dxqMoney
                // deduction, while any other type hides both views. The first two branches only
                // set text and leave visibility as it is.
                if ("4".equals(order.payType) || "9".equals(order.payType)) {
                    listener.activity.payRedLabel.setText("-京豆");
                    listener.activity.payRedValueText.setText("\u00a5" + listener.activity.formatPrice(String.valueOf(order.jingdou)));
                } else if ("3".equals(order.payType) || "8".equals(order.payType)) {
                    listener.activity.payRedLabel.setText("-商品优惠");
                    listener.activity.payRedValueText.setText("\u00a5" + listener.activity.formatPrice(String.valueOf(order.dxqMoney)));
                } else {
                    listener.activity.payRedLabel.setVisibility(View.GONE);
                    listener.activity.payRedValueText.setVisibility(View.GONE);
                }
                // rechargeType 3 shows only the area name and the origin amount; other types
                // append rechargeName to the area and show facePrice instead.
                if ("3".equals(order.rechargeType)) {
                    listener.activity.addressText.setText(order.areaName);
                    listener.activity.chargeNumberText.setText(listener.activity.formatPriceShort(String.valueOf(order.origin)) + "元");
                } else {
                    listener.activity.addressText.setText(order.areaName + order.rechargeName);
                    listener.activity.chargeNumberText.setText(listener.activity.formatPriceShort(String.valueOf(order.facePrice)) + "元");
                }
                listener.activity.chargeTimeText.setText(order.created);
                long conPaid = order.money;
                listener.activity.phoneTypeText.setText(order.payTypeShow);
                listener.activity.conPayText.setText("\u00a5" + listener.activity.formatPrice(String.valueOf(order.money)));
                // orderStatus is compared as a string, so a numeric 3 becomes "3" before the
                // checks below.
                String orderStatus = String.valueOf(order.orderStatus);
                // Status 3 swaps the status text, already set above, for completeIcon.
                if ("3".equals(orderStatus)) {
                    listener.activity.statusText.setVisibility(View.GONE);
                    listener.activity.completeIcon.setVisibility(View.VISIBLE);
                }
                // Status 1 shows the full decrypted phone number and wires chargeButton to
                // PayChargeOrderListener. Any other status passes the number through encodeAccount
                // and wires the button to ChargeOrderDetailBuyAgainListener.
                if ("1".equals(orderStatus)) {
                    listener.activity.phoneNumberText.setText(DesCipher.decryptWithSecondKey(order.phoneNo));
                    listener.activity.chargeButton.setText("去支付");
                    listener.activity.chargeButton.setOnClickListener(new PayChargeOrderListener(this, order));
                } else {
                    listener.activity.phoneNumberText.setText(ChargeRequestUtils.encodeAccount(DesCipher.decryptWithSecondKey(order.phoneNo)));
                    listener.activity.chargeButton.setText("再次购买");
                    listener.activity.chargeButton.setOnClickListener(new ChargeOrderDetailBuyAgainListener(this, order));
                }
            }
        }
    }
}
