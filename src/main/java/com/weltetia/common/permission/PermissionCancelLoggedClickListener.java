/*
 * Cancel handler for a permission dialog that logs the popup state before and after changing it.
 * It drops the dialog's permission titles from PermissionHelper.popupedPermissions so they can be
 * requested again, dismisses the dialog, toasts the alert message, and calls onCanceled on the
 * callback when there is one.
 */
package com.weltetia.common.permission;

import android.view.View;

import com.weltetia.common.BaseApplication;
import com.weltetia.common.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.List;

final class PermissionCancelLoggedClickListener implements View.OnClickListener {
        final List val$permissionsNeeded;
        final JDDialog val$mdialog;
        final PermissionHelper.PermissionResultCallBack val$callBack;
        final String val$alertMessage;

         PermissionCancelLoggedClickListener(List permissionsNeeded, JDDialog mdialog, String message, PermissionHelper.PermissionResultCallBack callBack) {
             this.val$permissionsNeeded = permissionsNeeded;
             this.val$mdialog = mdialog;
             this.val$alertMessage = message;
             this.val$callBack = callBack;
        }

        public final void onClick(View v) {
            PermissionHelper.printPopup();
            // Titles, not permission strings, are removed; a permission whose title stays in the
            // collection is skipped by later request passes.
            PermissionHelper.popupedPermissions.removeAll(PermissionHelper.getTitleList(this.val$permissionsNeeded));
            PermissionHelper.printPopup();
            // The dialog is closed before the toast and callback, so the callback runs with no
            // dialog showing.
            this.val$mdialog.dismiss();
            ToastUtils.shortToast(BaseApplication.getInstance().getString(R.string.permission_function_necessary_cancel_taoast,
                    new Object[]{this.val$alertMessage}));
            // Without a callback the cancel ends after the toast.
            if (this.val$callBack != null) {
                this.val$callBack.onCanceled();
                if (Log.D) {
                    Log.d("PermissionHelper", "handleFunctionPermissionDialog onCanceled");
                }
            }

        }
    }
