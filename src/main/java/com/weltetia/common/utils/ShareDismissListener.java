/*
 * Cleans up when the share dialog goes away. The share state is reset only if no channel was
 * chosen. The dialog field is always cleared, and an optional result listener is told.
 */
package com.weltetia.common.utils;

import android.content.DialogInterface;
import android.text.TextUtils;

final class ShareDismissListener implements DialogInterface.OnDismissListener {
    private final ShareUtil.ShareResultListener resultListener;

    ShareDismissListener() {
        this(null);
    }

    ShareDismissListener(ShareUtil.ShareResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // A null or empty channel means the dialog closed without a choice. A chosen channel skips
        // the reset so that share can finish.
        if (TextUtils.isEmpty(ShareUtil.mSelectedChannel)) {
            ShareUtil.reset();
        }
        ShareUtil.mDialog = null;
        if (resultListener != null) {
            resultListener.onDialogDismiss();
        }
    }
}
