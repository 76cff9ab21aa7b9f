/*
 * Pay result callback that logs success or failure through the app's Log utility, and on failure
 * also shows a short toast.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.utils.pay.PayResultCallback;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

final class PayResultListener implements PayResultCallback {
    final FlowChargeFragment fragment;

    PayResultListener(FlowChargeFragment flowChargeFragment) {
        this.fragment = flowChargeFragment;
    }

    @Override // com.weltetia.common.utils.pay.PayResultCallback
    public final void succeed() {
        // Success produces no visible change, only a debug log line.
        Log.d("############", " pay success !!! ");
    }

    @Override // com.weltetia.common.utils.pay.PayResultCallback
    public final void failed() {
        Log.d("############", " pay fail !!! ");
        // The toast appears only on the failure path, so the user gets on-screen feedback only
        // when payment does not go through.
        ToastUtils.shortToast("");
    }
}
