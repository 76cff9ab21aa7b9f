/*
 * Handles the install button of the upgrade dialog. It logs a statistics event for the upgrade
 * mode and network type, stops the upload service, and installs the saved package only if its
 * signing public key equals the running app's. On a mismatch or a missing file, the file is
 * deleted and access$4300 is called with true; a failed install calls it with false. A successful
 * install closes the dialog and the activity unless the upgrade code is 302.
 */
package com.weltetia.app.mall;

import com.weltetia.common.BaseApplication;
import android.app.Application;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.utils.ApplicationUpgradeHelper;
import com.weltetia.common.apkcenter.ApkSignatureUtils;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.FileUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;

import java.io.File;
import java.util.Arrays;

/**
 * 安装按钮点击
 */
final class InstallApkClickListener implements View.OnClickListener {
    final InstallApkActivity installActivity;

    InstallApkClickListener(InstallApkActivity installActivity) {
        this.installActivity = installActivity;
    }

    @Override
    public final void onClick(View view) {
        if (installActivity.isAutoUpgrade) {
            if (NetUtils.isWifi()) {
                JDMtaUtils.onClick(installActivity, "Auto_WifiSetup", installActivity.getClass().getName());
            } else {
                JDMtaUtils.onClick(installActivity, "Auto_GPRSSetup", installActivity.getClass().getName());
            }
        } else {
            JDMtaUtils.onClick(installActivity, "ManualUpgrade_Setup", installActivity.getClass().getName());
        }

        ApplicationUpgradeHelper.shutdownUploadService();
        // Path of the downloaded package saved in preferences; an empty path or a missing file
        // leaves isSignatureMatch false and goes to the mismatch branch.
        String localApkPath = CommonUtil.getStringFromPreference("jd_app_install_file", "");
        boolean isSignatureMatch = false;
        Application app = BaseApplication.getInstance();
        if (app != null && !TextUtils.isEmpty(localApkPath) && FileUtils.fileIsExists(localApkPath)) {
            byte[] apkPublicKey = ApkSignatureUtils.readJarPublicKey(localApkPath);
            // Byte-by-byte comparison of the package's public key with the installed app's; a null
            // key read from the package counts as a mismatch.
            if (apkPublicKey != null && Arrays.equals(apkPublicKey, ApkSignatureUtils.getSignaturePublicKey(app))) {
                isSignatureMatch = true;
            }
        }
        if (!isSignatureMatch) {
            ApplicationUpgradeHelper.reportFailEvent("signatures is error");
            final File file = new File(localApkPath);
            if (file.exists()) {
                file.delete();
            }
            InstallApkActivity.access$4300(installActivity, true);
        } else {
            // A false result from installApk reports to the activity with false, unlike the true
            // used for a bad signature.
            if (!ApplicationUpgradeHelper.installApk(localApkPath, installActivity.upgradeInfo)) {
                InstallApkActivity.access$4300(installActivity, false);
            } else {
                // 302 时不关闭窗口
                if (installActivity.upgradeInfo.upgradeCode != 302) {
                    installActivity.installDialog.dismiss();
                    installActivity.finish();
                }
            }
        }
    }
}
