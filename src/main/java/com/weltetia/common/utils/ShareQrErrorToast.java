/*
 * Shows the share_qr_error toast when run; unlike the timeout task, it changes no share state.
 */
package com.weltetia.common.utils;

import com.weltetia.common.R;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ShareQrErrorToast implements Runnable {
    ShareQrErrorToast() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        ToastUtils.showToastY(R.string.share_qr_error);
    }
}
