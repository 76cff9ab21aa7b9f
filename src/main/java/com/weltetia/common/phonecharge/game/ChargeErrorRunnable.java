/*
 * Handles a request error posted through the fragment's activity: shows a short system-error
 * toast, then schedules ChargeErrorRetryRunnable with a delay argument of 500.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ChargeErrorRunnable implements Runnable {
    final ChargeHttpListener3 listener;

    ChargeErrorRunnable(ChargeHttpListener3 holder)
    {
        listener = holder;
    }

    @Override
    public final void run()
    {
        // With no network the toast is skipped, but the retry below is still scheduled.
        if (NetUtils.isNetworkAvailable())
        {
            ToastUtils.shortToast("\u7CfB\u7EDF\u9519\u8BEF\uFF0C\u8BF7\u91CD\u8BD5");
        }
        listener.fragment.chargeActivity.post(new ChargeErrorRetryRunnable(this), 500);
    }
}
