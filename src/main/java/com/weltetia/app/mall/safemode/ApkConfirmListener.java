package com.weltetia.app.mall.safemode;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.ui.JDDialog;

import java.io.File;

/**
 * The dialog is closed, then the package at apkPath is handed to the system installer. Without a
 * path or a file nothing is installed.
 */
class ApkConfirmListener implements View.OnClickListener {
    final ApkHandler apkHandler;
    final JDDialog dialog;
    final String apkPath;

    ApkConfirmListener(ApkHandler apkHandler, JDDialog dialog, String apkPath) {
        this.apkHandler = apkHandler;
        this.dialog = dialog;
        this.apkPath = apkPath;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (TextUtils.isEmpty(apkPath) || !new File(apkPath).exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SafeActivityStarter.startActivitySafely(apkHandler.activity, intent, null);
    }
}
