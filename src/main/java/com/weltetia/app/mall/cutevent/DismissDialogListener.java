/*
 * Dialog button handler that only dismisses the dialog; unlike FinishDialogListener, it leaves the
 * activity running.
 */
package com.weltetia.app.mall.cutevent;

import android.content.DialogInterface;

/**
 *         对话框点击关闭处理
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {
    final CuttingActivity activity;

    DismissDialogListener(CuttingActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int paramInt) {
        dialogInterface.dismiss();
    }
}
