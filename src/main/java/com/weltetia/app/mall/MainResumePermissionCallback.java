/*
 * Permission result callback from MainActivity that passes its boolean to enterHomePage on grant.
 * Denial and opening settings both call MainActivity.access$6600 with true, while cancel and
 * ignore do nothing.
 */
package com.weltetia.app.mall;

import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.corelib.utils.Log;

final class MainResumePermissionCallback implements PermissionHelper.PermissionResultCallBack {
  final MainActivity mainActivity;
  final boolean flag;

  MainResumePermissionCallback(MainActivity mainActivity, boolean flag) {
    this.mainActivity = mainActivity;
    this.flag = flag;
  }

  @Override
  public final void onGranted() {
    this.mainActivity.enterHomePage(this.flag);
  }

  @Override
  public final void onDenied() {
    MainActivity.access$6600(this.mainActivity, true);
    if (Log.D) {
      String str = MainActivity.TAG;
      StringBuilder sb = new StringBuilder("onDenied: onResumeTimes=");
      sb.append(this.mainActivity.resumeCount);
    }
    // A denial triggers another permission check, with false, only when resumeCount is 1. On later
    // resumes it stops after access$6600.
    if (1 == this.mainActivity.resumeCount) {
      this.mainActivity.checkPermissionsAndStart(false);
    }
  }

  @Override
  public final void onCanceled() {
  }

  @Override
  public final void onIgnored() {
  }

  @Override
  public final void onOpenSetting() {
    MainActivity.access$6600(this.mainActivity, true);
  }
}
