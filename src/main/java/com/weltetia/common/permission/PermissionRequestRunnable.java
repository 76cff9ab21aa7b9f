/*
 * Works out which of the requested permissions still need asking and picks the dialog to show for
 * them. Permissions that are already granted, or whose title is already in
 * PermissionHelper.popupedPermissions, are dropped. What remains goes to the necessary-permission
 * dialog or the function dialog, depending on how it relates to the necessary set and on the
 * shared hasHandleNecessaryPermissions flag. If nothing remains, the callback's onIgnored is
 * called.
 */
package com.weltetia.common.permission;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import com.weltetia.corelib.utils.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

final class PermissionRequestRunnable implements Runnable {
        final String[] val$permissions;
        final WeakReference val$actRef;
        final String val$mtaModuleName;
	    final PermissionHelper.PermissionResultCallBack val$callBack;

        PermissionRequestRunnable(String[] permissions, WeakReference actRef, String moduleName, PermissionHelper.PermissionResultCallBack callBack) {
            this.val$permissions = permissions;
            this.val$actRef = actRef;
            this.val$mtaModuleName = moduleName;
            this.val$callBack = callBack;
        }

        public final void run() {
            List<String> permissionsNeeded = new ArrayList();
            String[] permissions = this.val$permissions;
            int count = permissions.length;

            for(int i = 0; i < count; ++i) {
                String permission = permissions[i];
                if (Log.D) {
                    Log.d("PermissionHelper", "try to request:" + permission);
                }
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) for a granted permission. For
                // example, with {A, B} where A is granted and B's title was already shown, nothing
                // is added and the run ends in onIgnored.
                if (ActivityCompat.checkSelfPermission((Context)this.val$actRef.get(), permission) != 0 && !PermissionHelper.popupedPermissions.contains(PermissionHelper.getPermissionTitle(permission))) {
                    if (Log.D) {
                        Log.d("PermissionHelper", "request:" + permission);
                    }
                    permissionsNeeded.add(permission);
                } else if (Log.D) {
                    Log.d("PermissionHelper", "ignore request:" + permission);
                }
            }

            if (Log.D) {
                Log.d("PermissionHelper", "requestPermissions,size:" + permissionsNeeded.size() + " , mtaModuleName:" + this.val$mtaModuleName);
            }
            if (permissionsNeeded.size() > 0) {
                // If the needed list counts as necessary permissions, the necessary dialog is
                // shown straight away, without consulting the flag.
                if (PermissionHelper.isNecessaryPermissions(permissionsNeeded)) {
                    PermissionHelper.handleNecessaryPermissionDialog(this.val$mtaModuleName, this.val$actRef, PermissionHelper.generatePermissionMsgs(permissionsNeeded), permissionsNeeded, this.val$callBack);
                    PermissionHelper.addToPopupedPermissions(permissionsNeeded);
                } else {
                    if (Log.D) {
                        Log.d("PermissionHelper", "hasHandleNecessaryPermissions:" + PermissionHelper.hasHandleNecessaryPermissions);
                    }
                    // If the flag is false, hasNecessaryPermissions() is called and the flag is
                    // read again, so any update that call makes is taken into account.
                    if (!PermissionHelper.hasHandleNecessaryPermissions) {
                        PermissionHelper.hasNecessaryPermissions();
                        if (Log.D) {
                            Log.w("PermissionHelper", "recheck hasHandleNecessaryPermissions:" + PermissionHelper.hasHandleNecessaryPermissions);
                        }
                        if (!PermissionHelper.hasHandleNecessaryPermissions) {
                            // The necessary permissions are still not handled, so
                            // handleHasNotNecessaryPermissions takes over. The return skips the
                            // dialogs below, and in that case nothing is added to
                            // popupedPermissions.
                            PermissionHelper.handleHasNotNecessaryPermissions((Activity)this.val$actRef.get(), this.val$mtaModuleName, this.val$callBack);
                            return;
                        }
                    }

                    // This point is reached with the flag true, either from the start or after the
                    // recheck.
                    if (PermissionHelper.hasHandleNecessaryPermissions) {
                        // A list that includes some necessary permissions still gets the necessary
                        // dialog; any other list gets the function dialog.
                        if (PermissionHelper.isPartOfNecessaryPermissions(permissionsNeeded)) {
                            PermissionHelper.handleNecessaryPermissionDialog(this.val$mtaModuleName, this.val$actRef, PermissionHelper.generatePermissionMsgs(permissionsNeeded), permissionsNeeded, this.val$callBack);
                        } else {
                            PermissionHelper.handleFunctionPermissionDialog(this.val$mtaModuleName, this.val$actRef, PermissionHelper.generatePermissionMsgs(permissionsNeeded), permissionsNeeded, this.val$callBack);
                        }

                        // The permissions are marked only after a dialog has been requested for
                        // them.
                        PermissionHelper.addToPopupedPermissions(permissionsNeeded);
                    }
                }
            } else if (this.val$callBack != null) {
                this.val$callBack.onIgnored();
                if (Log.D) {
                    Log.d("PermissionHelper", "onIgnored");
                }
            }

        }
    }
