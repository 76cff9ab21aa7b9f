/*
 * Settings button handler: it clears the permissions' titles from
 * PermissionHelper.popupedPermissions, dismisses the dialog, and opens the app settings through
 * goToAppSetting with the callback.
 */
package com.weltetia.common.permission;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

import java.util.List;

final class PermissionSettingsClickListener implements View.OnClickListener {
        final List val$permissionsNeeded;
        final JDDialog val$mdialog;
	    final PermissionHelper.PermissionResultCallBack val$callBack;

        PermissionSettingsClickListener(List permissionsNeeded, JDDialog mdialog, PermissionHelper.PermissionResultCallBack callBack) {
            this.val$permissionsNeeded = permissionsNeeded;
            this.val$mdialog = mdialog;
            this.val$callBack = callBack;
        }

        public final void onClick(View v) {
            // The titles are removed before leaving for settings, so the permissions can be
            // requested again afterwards.
            PermissionHelper.popupedPermissions.removeAll(PermissionHelper.getTitleList(this.val$permissionsNeeded));
            this.val$mdialog.dismiss();
            PermissionHelper.goToAppSetting(val$callBack);
        }
    }
