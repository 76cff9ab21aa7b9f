/*
 * Handles a failed product type request on the UI thread. It toasts a retry message only while the
 * network is available, then after 500 ms refreshes the submit state and hides delete_click
 * through FragmentRefreshRunnable.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class FragmentNetErrorRunnable implements Runnable {
    final FragmentTypeLoadListener listener;

    FragmentNetErrorRunnable(FragmentTypeLoadListener fragmentTypeLoadListener) {
        this.listener = fragmentTypeLoadListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast("系统错误，请重试");
        }
        this.listener.fragment.chargeActivity.post(new FragmentRefreshRunnable(this), 500);
    }
}
