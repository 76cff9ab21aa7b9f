/*
 * Runnable that shows a non-cancelable upgrade dialog filled from the VersionEntity's upgrade
 * section (prompt, wlan, confirm and cancel texts) and stores it in
 * ApplicationUpgradeHelper.autoUpdateAlertDialog. The left button goes to LeftButtonClickListener
 * and the right one to ConfirmButtonClickListener. For automatic checks it also counts how many
 * times the dialog has been shown for the installed version.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.common.entity.VersionEntity;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.utils.PackageInfoUtil;

final class ShowUpgradeDialogWithDetails implements Runnable {

    final VersionEntity versionEntity;
    final boolean       autoCheck;

    ShowUpgradeDialogWithDetails(VersionEntity versionEntity, boolean autoCheck) {
        this.versionEntity = versionEntity;
        this.autoCheck = autoCheck;
    }

    public void run() {
        // versionEntity.upgrade and its button object must be non-null here, whereas
        // ShowDefaultUpgradeDialog reads only top-level fields.
        ApplicationUpgradeHelper.autoUpdateAlertDialog = JDDialogFactory.getInstance().createUpgradeJdDialog(
                ApplicationUpgradeHelper.mMyActivity.getThisActivity(),
                versionEntity.title, versionEntity.upgradeCode,
                versionEntity.description, versionEntity.upgrade.prompt, versionEntity.upgrade.wlan, versionEntity.upgrade.button.confirm,
                versionEntity.upgrade.button.cancel);
        ApplicationUpgradeHelper.autoUpdateAlertDialog.setCancelable(false);
        ApplicationUpgradeHelper.autoUpdateAlertDialog.setOnLeftButtonClickListener(new ApplicationUpgradeHelper.LeftButtonClickListener(autoCheck));
        ApplicationUpgradeHelper.autoUpdateAlertDialog.setOnRightButtonClickListener(new ApplicationUpgradeHelper.ConfirmButtonClickListener(autoCheck));
        ApplicationUpgradeHelper.autoUpdateAlertDialog.show();
        String versionCode = String.valueOf(PackageInfoUtil.getVersionCode());// 获取当前版本号
        if (autoCheck) {
            // The counter key is the installed version code followed by "keyLastShowNum", so each
            // version counts from 0. For example, version 900 with a stored count of 2 is written
            // back as 3. Manual checks leave the count unchanged.
            int lastshowNum = CommonUtil.getIntFromPreference(versionCode + "keyLastShowNum", 0);
            CommonUtil.putIntToPreference(versionCode + "keyLastShowNum", lastshowNum + 1);
        }

        ApplicationUpgradeHelper.reportDialogShow(autoCheck);
    }
}
