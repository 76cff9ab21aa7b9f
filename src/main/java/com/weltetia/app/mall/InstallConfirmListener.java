/*
 * Handles the install button of the upgrade dialog. After logging an analytics click chosen by
 * upgrade mode and network type, it stops the download service. It then reads the saved APK path
 * from preferences and checks that the file is signed by this app. A failed check reports the
 * error, deletes the file and calls onInstallFailed(true); a failed installApk call gives
 * onInstallFailed(false).
 */
package com.weltetia.app.mall;

import android.view.View;

import com.weltetia.app.mall.utils.ApplicationUpgradeHelper;
import com.weltetia.common.apkcenter.ApkSignatureUtil;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;

import java.io.File;

/**
 * 安装按钮的监听器
 */
class InstallConfirmListener implements View.OnClickListener {
    final InstallApkActivity installActivity;

    InstallConfirmListener(InstallApkActivity installActivity) {
        this.installActivity = installActivity;
    }

    @Override
    public void onClick(View v) {
        if (installActivity.isAutoUpgrade) {
            if (NetUtils.isWifi()) {
                JDMtaUtils.onClick(installActivity, "Auto_WifiSetup", installActivity.getClass().getName());
            } else {
                JDMtaUtils.onClick(installActivity, "Auto_GPRSSetup", installActivity.getClass().getName());
            }
        } else {
            JDMtaUtils.onClick(installActivity, "ManualUpgrade_Setup", installActivity.getClass().getName());
        }
        //停止下载的服务
        ApplicationUpgradeHelper.shutdownUploadService();
        //根据路径进行安装，但是进行信任校验
        String trustedJarFilePath = CommonUtil.getStringFromPreference("jd_app_install_file", "");
        if (!ApkSignatureUtil.isJarSignedByApp(JdSdk.getInstance().getApplication(), trustedJarFilePath)) {
            ApplicationUpgradeHelper.reportFailEvent("signatures is error");
            File file = new File(trustedJarFilePath);
            if (file != null && file.exists()) {
                file.delete();
            }
            // true marks a signature failure, as opposed to the false passed when installApk
            // itself fails.
            installActivity.onInstallFailed(true);
        } else {
            if (!ApplicationUpgradeHelper.installApk(trustedJarFilePath,installActivity.upgradeInfo)) {
                installActivity.onInstallFailed(false);
            }else {//安装已启动，升级码不是302时关闭对话框
                // With upgrade code 302 the dialog and activity stay open after the installer
                // launches; any other code dismisses the dialog and finishes the activity.
                if(installActivity.upgradeInfo.upgradeCode != 302) {
                    installActivity.installDialog.dismiss();
                    installActivity.finish();
                }
            }
        }
    }
}
