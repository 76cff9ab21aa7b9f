/*
 * Handles a failed coupon request. It toasts an error message, sets needInit, and redraws the
 * price from the fragment's current payAmount.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.text.DecimalFormat;

final class CouponErrorRunnable implements Runnable {

    @Override
    public final void run() {
        com.weltetia.jdsdk.network.toolbox.HttpResponse response = error.getHttpResponse();
        String errmsg;
        // With no HTTP response there are no codes to read, so getErrorString is given three empty
        // strings.
        if (response == null) {
            errmsg = ChargeRequestUtils.getErrorString("", "", "");
        } else {
            JSONObjectProxy json = response.getJSONObject();
            errmsg = ChargeRequestUtils.getErrorString(json.getStringOrNull("code"), json.getStringOrNull("errorCode"), json.getStringOrNull("errorMessage"));
        }
        ToastUtils.shortToast(errmsg);
        listener.fragment.needInit = true;
        DecimalFormat df = new DecimalFormat("0.00");
        // A payAmount of 30.0 is shown as "¥30.00", the same format CouponResultRunnable uses.
        listener.fragment.chargeActivity.setPrice(listener.fragment.pageId, (new StringBuilder()).append("\u00a5").append(df.format(listener.fragment.payAmount)).toString());
    }

    final PhoneChargeCouponListener listener;
    final HttpGroup.HttpError error;

    CouponErrorRunnable(PhoneChargeCouponListener phonechargecouponlistener, HttpGroup.HttpError httperror) {
        listener = phonechargecouponlistener;
        error = httperror;
    }
}
