/*
 * On each run, shows the given toast text and then sets the fragment's unusedFlag.
 */
package com.weltetia.app.mall.miaosha.fragment;

import com.weltetia.jdsdk.widget.ToastUtils;

class ShowToastRunnable implements Runnable {
    final MiaoShaListResponseListener owner;
    final String toastText;

    ShowToastRunnable(MiaoShaListResponseListener listResponseListener, String text) {
        owner = listResponseListener;
        toastText = text;
    }

    @Override
    public void run() {
        ToastUtils.showToast(toastText);
        owner.fragment.unusedFlag = true;
    }
}
