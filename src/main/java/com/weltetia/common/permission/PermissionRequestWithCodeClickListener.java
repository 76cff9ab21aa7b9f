/*
 * Confirm handler for a permission dialog that uses a fresh request code for each request. It
 * closes the dialog, takes a code from PermissionHelper.getRequestCode, and registers the callback
 * and module name under that code. It then marks and records the permissions and issues the system
 * request with the same code, so the result reaches this callback.
 */
package com.weltetia.common.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.weltetia.common.ui.JDDialog;

import java.lang.ref.WeakReference;
import java.util.List;

 final class PermissionRequestWithCodeClickListener implements View.OnClickListener {
     final JDDialog val$mdialog;
     final PermissionHelper.PermissionResultCallBack val$callBack;
     final String val$mtaModuleName;
     final List val$permissionsNeeded;
     final WeakReference val$actRef;

     PermissionRequestWithCodeClickListener(JDDialog dialog,PermissionHelper.PermissionResultCallBack callBack,String moduleName,List permissionsNeeded,WeakReference actRef) {
         this.val$mdialog = dialog;
         this.val$callBack = callBack;
         this.val$mtaModuleName = moduleName;
         this.val$permissionsNeeded = permissionsNeeded;
         this.val$actRef = actRef;
    }

     public final void onClick(View v) {
        this.val$mdialog.dismiss();
        // Unlike the fixed code 0 in PermissionRequestClickListener, this code comes from
        // getRequestCode; it is used both for the registration and for requestPermissions.
        int requestCode = PermissionHelper.getRequestCode();
        PermissionHelper.registCallBack(requestCode, this.val$callBack);
        PermissionHelper.registModuleName(this.val$mtaModuleName, requestCode);
        // Marking the permissions as shown keeps PermissionRequestRunnable from prompting for them
        // again while this request is pending.
        PermissionHelper.addToPopupedPermissions(this.val$permissionsNeeded);
        PermissionHelper.record(this.val$mtaModuleName, (String[]) this.val$permissionsNeeded.toArray(new String[this.val$permissionsNeeded.size()]));
        ActivityCompat.requestPermissions((Activity) this.val$actRef.get(), (String[]) this.val$permissionsNeeded.toArray(new String[this.val$permissionsNeeded.size()]), requestCode);
    }
}
