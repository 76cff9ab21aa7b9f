/*
 * On dismissal, toggles the soft keyboard when pendingFlag is set and then dismisses
 * activity.passwordDialog.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

/**
 * 输密码对话框关闭数据清理
 *
 */
final class DismissCleanupListener implements DialogInterface.OnDismissListener
{
    final QBChargeActivity activity;

    DismissCleanupListener(QBChargeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        if (activity.pendingFlag)
        {
            ((InputMethodManager) activity.self.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, 2);
        }
        // Guards against dismissal before passwordDialog has been created. Without it this
        // callback would throw a NullPointerException.
        if(activity.passwordDialog!=null){
            activity.passwordDialog.dismiss();
        }
    }
}
