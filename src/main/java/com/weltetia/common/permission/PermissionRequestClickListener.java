/*
 * Confirm handler that turns a permission dialog into a real system permission request. On click
 * it closes the dialog, marks the permissions as shown, records them under the module name, and
 * registers the callback and module name for request code 0. It then asks the system through
 * ActivityCompat, passing that same code so the result can be routed back.
 */
package com.weltetia.common.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.weltetia.common.ui.JDDialog;

import java.lang.ref.WeakReference;
import java.util.List;

 final class PermissionRequestClickListener implements View.OnClickListener {
        final JDDialog val$mdialog;
        final List val$permissionsNeeded;
        final String val$mtaModuleName;
        final PermissionHelper.PermissionResultCallBack val$callBack;
        final WeakReference val$actRef;

         PermissionRequestClickListener(JDDialog dialog,List permissionsNeeded,String moduleName,PermissionHelper.PermissionResultCallBack callBack,WeakReference actRef) {
            this.val$mdialog = dialog;
            this.val$permissionsNeeded = permissionsNeeded;
            this.val$mtaModuleName = moduleName;
            this.val$callBack = callBack;
            this.val$actRef = actRef;
         }

     public final void onClick(View v) {
            this.val$mdialog.dismiss();
            // The array is sized to the list, so toArray fills it in place instead of allocating a
            // new one.
            String[] permissionArray = new String[this.val$permissionsNeeded.size()];
            // Marking the permissions here means PermissionRequestRunnable skips them on later
            // passes until a cancel or settings click removes them.
            PermissionHelper.addToPopupedPermissions(this.val$permissionsNeeded);
            PermissionHelper.record(this.val$mtaModuleName,(String[]) this.val$permissionsNeeded.toArray(permissionArray));
            // Both registrations use code 0, the same code given to requestPermissions below, so
            // the result is matched to this callback and module.
            PermissionHelper.registCallBack(0, this.val$callBack);
            PermissionHelper.registModuleName(this.val$mtaModuleName, 0);
            ActivityCompat.requestPermissions((Activity) this.val$actRef.get(), (String[]) this.val$permissionsNeeded.toArray(new String[this.val$permissionsNeeded.size()]), 0);
        }
    }
