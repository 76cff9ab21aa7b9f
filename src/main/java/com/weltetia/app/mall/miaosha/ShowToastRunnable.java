/*
 * Shows the response's toastMsg through ToastUtils and then marks the fragment with
 * setToastShown(true).
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.jdsdk.widget.ToastUtils;

final class ShowToastRunnable implements Runnable {
    final String message;
    final MiaoShaListResponseListener listener;

    ShowToastRunnable(MiaoShaListResponseListener miaoShaListResponseListener, String str) {
        this.listener = miaoShaListResponseListener;
        this.message = str;
    }

    @Override
    public final void run() {
        ToastUtils.showToast(this.message);
        MiaoShaListFragment.setToastShown(this.listener.fragment, true);
    }
}
