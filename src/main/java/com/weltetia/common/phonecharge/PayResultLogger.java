package com.weltetia.common.phonecharge;

import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.corelib.utils.Log;

/**
 * This pay callback only writes debug logs. Neither success nor failure refreshes or closes the
 * screen.
 */
class PayResultLogger implements PayCallBackAllListener {
    final PayFlowOrderListener clickListener;

    PayResultLogger(PayFlowOrderListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void failed() {
        Log.d("############", " pay fail !!! ");
    }

    @Override
    public void succeed() {
        Log.d("############", " pay success !!! ");
    }
}
