/*
 * Shows the generic charge-order error toast, built by getErrorString from three empty fields,
 * after a failed request; nothing is shown when NetUtils reports no network.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

class ChargeOrderErrorToastRunnable implements Runnable {
    final ChargeOrderRequestListener2 listener;

    ChargeOrderErrorToastRunnable(ChargeOrderRequestListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast(ChargeRequestUtils.getErrorString("", "", ""));
        }
    }
}
