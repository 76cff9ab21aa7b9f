/*
 * Dialog button listener that finishes the InstallApkActivity it holds on any click, whatever the
 * button.
 */
package com.weltetia.app.mall;

import android.content.DialogInterface;

final class InstallDismissListener implements DialogInterface.OnClickListener {
  final InstallApkActivity installActivity;

  InstallDismissListener(InstallApkActivity installApkActivity) {
    this.installActivity = installApkActivity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id) {
    this.installActivity.finish();
  }
}
