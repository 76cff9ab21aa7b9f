/*
 * Settings button handler that logs the popup state around its change. It removes the dialog's
 * permission titles from the shared popupedPermissions collection, dismisses the dialog, and hands
 * the callback to goToAppSetting.
 */
package com.weltetia.common.permission;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

import java.util.List;

 final class PermissionSettingsLoggedClickListener implements View.OnClickListener {
        final List val$permissionsNeeded;
        final JDDialog val$mdialog;
        final PermissionHelper.PermissionResultCallBack val$callBack;

        PermissionSettingsLoggedClickListener(List permissionsNeeded, JDDialog mdialog, PermissionHelper.PermissionResultCallBack callBack) {
            this.val$permissionsNeeded = permissionsNeeded;
            this.val$mdialog = mdialog;
            this.val$callBack = callBack;
        }

        public final void onClick(View v) {
            PermissionHelper.printPopup();
            // The printPopup calls on either side of the removal show the collection before and
            // after, by title.
            PermissionHelper.popupedPermissions.removeAll(PermissionHelper.getTitleList(this.val$permissionsNeeded));
            PermissionHelper.printPopup();
            this.val$mdialog.dismiss();
            PermissionHelper.goToAppSetting(this.val$callBack);
        }
    }
