/*
 * Passes on at once when the necessary permissions are held; otherwise requests them, and only
 * PermissionStepCallback can continue the chain.
 */
package com.weltetia.app.mall.main;

import android.app.Activity;

import com.weltetia.common.permission.PermissionHelper;

class PermissionStep extends StartupStep {
  public PermissionStep(Activity activity, StartupStep nextStep) {
    super(activity, nextStep);
  }

  @Override
  public void check() {
    if (PermissionHelper.hasNecessaryPermissions()) {
      proceedToNext();
    } else {
      PermissionHelper.requestNecessaryPermissions(mActivity,
              PermissionHelper.generateBundle("mall","MainActivity",
                      "checkPermission"), new PermissionStepCallback(this));
    }
  }
}
