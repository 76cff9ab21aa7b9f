/*
 * Marks the QR share step as timed out by setting ShareUtil.mIsTimeout, then shows the
 * share_qr_error toast.
 */
package com.weltetia.common.utils;

import com.weltetia.common.R;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ShareQrTimeoutTask implements Runnable {
    ShareQrTimeoutTask() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        ShareUtil.mIsTimeout = true;
        ToastUtils.showToastY(R.string.share_qr_error);
    }
}
