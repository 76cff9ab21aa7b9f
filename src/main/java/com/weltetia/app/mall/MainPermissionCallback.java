/*
 * Permission result callback for MainActivity that enters the main frame only on grant; denial,
 * cancel, ignore and opening settings all do nothing.
 */
package com.weltetia.app.mall;

import com.weltetia.common.permission.PermissionHelper;

final class MainPermissionCallback implements PermissionHelper.PermissionResultCallBack {
  final MainActivity mainActivity;

  MainPermissionCallback(MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  @Override
  public final void onGranted() {
    this.mainActivity.enterMainFrame();
  }

  @Override
  public final void onDenied() {
  }

  @Override
  public final void onCanceled() {
  }

  @Override
  public final void onIgnored() {
  }

  @Override
  public final void onOpenSetting() {
  }
}
