/*
 * Dialog button handler that finishes the cutting activity, rather than only dismissing the dialog
 * as DismissDialogListener does.
 */
package com.weltetia.app.mall.cutevent;

import android.content.DialogInterface;

/**
 *         对话框点击结束页面处理
 */
final class FinishDialogListener implements DialogInterface.OnClickListener {
    final CuttingActivity activity;

    FinishDialogListener(CuttingActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int paramInt) {
        this.activity.finish();
    }
}
