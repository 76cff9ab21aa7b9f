/*
 * Handles the cancel button of a permission dialog. It removes the dialog's permission titles from
 * PermissionHelper's shared popupedPermissions collection, which lets PermissionRequestRunnable
 * ask for them again later. It then closes the dialog, shows a short toast naming the alert
 * message, and tells the callback that the user cancelled.
 */
package com.weltetia.common.permission;

import android.view.View;

import com.weltetia.common.BaseApplication;
import com.weltetia.common.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.List;

final class PermissionCancelClickListener implements View.OnClickListener {
        final List val$permissionsNeeded;
        final JDDialog val$mdialog;
        final String val$alertMessage;
        final PermissionHelper.PermissionResultCallBack val$callBack;

         PermissionCancelClickListener(List permissionsNeeded, JDDialog mdialog, String message, PermissionHelper.PermissionResultCallBack callBack) {
             this.val$permissionsNeeded = permissionsNeeded;
             this.val$mdialog = mdialog;
             this.val$alertMessage = message;
             this.val$callBack = callBack;
        }

        public final void onClick(View v) {
            PermissionHelper.printPopup();
            // Removal works on titles from getTitleList rather than on raw permission strings,
            // because popupedPermissions is checked by title elsewhere.
            PermissionHelper.popupedPermissions.removeAll(PermissionHelper.getTitleList(this.val$permissionsNeeded));
            PermissionHelper.printPopup();
            this.val$mdialog.dismiss();
            // The message resource is formatted with val$alertMessage as its one argument.
            ToastUtils.shortToast(BaseApplication.getInstance().getString(R.string.permission_function_necessary_cancel_taoast, new Object[]{this.val$alertMessage}));
            // A null callback is allowed; the state change and toast still happen, only the
            // notification and its log are skipped.
            if (this.val$callBack != null) {
                this.val$callBack.onCanceled();
                if (Log.D) {
                    Log.d("PermissionHelper", "handleFunctionPermissionDialog onCanceled");
                }
            }

        }
    }
