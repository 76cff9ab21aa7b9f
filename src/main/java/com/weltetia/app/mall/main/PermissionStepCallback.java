/*
 * Continues the chain only on grant; every other result does nothing, leaving the next onResume to
 * run check again.
 */
package com.weltetia.app.mall.main;

import com.weltetia.common.permission.PermissionHelper;

class PermissionStepCallback implements PermissionHelper.PermissionResultCallBack {
  final PermissionStep owner;

  PermissionStepCallback(PermissionStep permissionStep) {
    this.owner = permissionStep;
  }

  @Override public void onGranted() {
    owner.proceedToNext();
  }

  @Override public void onDenied() {

  }

  @Override public void onCanceled() {

  }

  @Override public void onIgnored() {

  }

  @Override public void onOpenSetting() {

  }
}
