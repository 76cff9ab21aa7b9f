/*
 * Handles a failed pay-info request. The retry toast shows only while a network is available, and
 * the UI reset follows 500 ms later through ChargeTypeErrorHideRunnable.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ChargeTypeErrorRunnable implements Runnable{

    final QQChargeTypeRequestListener outer;

    @Override
    public final void run() {
        if (NetUtils.isNetworkAvailable())
            ToastUtils.shortToast("系统错误，请重试");
        outer.fragment.chargeActivity.post(new ChargeTypeErrorHideRunnable(this), 500);
    }

    ChargeTypeErrorRunnable(QQChargeTypeRequestListener listener) {
        outer = listener;
    }
}
