/*
 * Applies a price query result to the fragment. It first schedules delete_click to be hidden after
 * a 500 delay. It then either reports the server error, or stores the stock flag and the face and
 * pay amounts and refreshes the shown price. Submit is disabled whenever the amount cannot be
 * bought.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ChargeResultRunnable implements Runnable {

    @Override
    public final void run() {
        listener.fragment.chargeActivity.post(new HideDeleteButtonAfterResultRunnable(this), 500);
        if (json != null) {
            String errorMsg = ChargeRequestUtils.getErrorString(json.getStringOrNull("code"), json.getStringOrNull("errorCode"), json.getStringOrNull("errorMessage"));
            // getErrorString returns an empty string when there is no error. Any other string is
            // toasted, except "1111", which is replaced by the fixed out-of-stock message.
            if (!"".equals(errorMsg)) {
                if ("1111".equals(errorMsg)) {
                    ToastUtils.shortToast("此面值缺货，换个试试~");
                } else {
                    ToastUtils.shortToast(errorMsg);
                }
                listener.fragment.chargeActivity.submitButton.setEnabled(false);
                listener.fragment.submitReady = false;
            } else {
                // in stock only when code is "0" and flag is set
                JSONObjectProxy stockJson = json;
                // flag is read only when code is "0", and a missing flag counts as false.
                listener.fragment.amountSelected = stockJson == null ? false
                        : "0".equals(stockJson.optString("code")) ? stockJson.optBoolean("flag", false) : false;
                String priceStr = PhoneChargeJsonParser.formatJdPrice(json);
                if (!TextUtils.isEmpty(priceStr) && priceStr.startsWith("\u00a5")) {
                    try {
                        // A price such as "¥30.00" gives 30.0. Without the ¥ prefix, faceAmount
                        // keeps the 0.0 that PhoneChargeRequestListener set before posting.
                        listener.fragment.faceAmount = Float.parseFloat(priceStr.substring(1));
                    } catch (Exception e) {
                        listener.fragment.faceAmount = 0.0;
                    }
                }
                listener.fragment.payAmount = listener.fragment.faceAmount;
                if (TextUtils.isEmpty(priceStr)) {
                    listener.fragment.chargeActivity.setPrice(listener.fragment.pageId, "\u00a50.00");
                } else {
                    listener.fragment.refreshFavourableInfo();
                }
                // This check runs after the price update, so an amount that is out of stock or has
                // no price still ends with submit disabled and submitReady false.
                if ("".equals(priceStr) || !listener.fragment.amountSelected) {
                    ToastUtils.shortToast("此面值缺货，换个试试~");
                    listener.fragment.chargeActivity.submitButton.setEnabled(false);
                    listener.fragment.submitReady = false;
                }
            }
        }
    }

    final PhoneChargeRequestListener listener;
    final JSONObjectProxy json;

    ChargeResultRunnable(PhoneChargeRequestListener phonechargerequestlistener, JSONObjectProxy jsonobjectproxy) {
        listener = phonechargerequestlistener;
        json = jsonobjectproxy;
    }
}
