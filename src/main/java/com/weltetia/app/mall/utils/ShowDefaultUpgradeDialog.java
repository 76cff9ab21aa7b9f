/*
 * Runnable that builds a non-cancelable upgrade dialog from a VersionEntity on
 * ApplicationUpgradeHelper's current activity and stores it in the helper's shared
 * autoUpdateAlertDialog field. The prompt, wlan and cancel texts are left empty and the confirm
 * text is fixed. Both buttons are wired to the helper's listeners with the autoCheck flag, and the
 * show is then reported.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.common.entity.VersionEntity;
import com.weltetia.common.ui.JDDialogFactory;

final class ShowDefaultUpgradeDialog implements Runnable {

    final VersionEntity versionEntity;
    final boolean       autoCheck;

    ShowDefaultUpgradeDialog(VersionEntity versionEntity, boolean autoCheck) {
        this.versionEntity = versionEntity;
        this.autoCheck = autoCheck;
    }

    public void run() {
        // The static field is overwritten before the dialog is set up, so a dialog built here
        // replaces whatever the helper held before.
        ApplicationUpgradeHelper.autoUpdateAlertDialog = JDDialogFactory.getInstance().createUpgradeJdDialog(
                ApplicationUpgradeHelper.mMyActivity.getThisActivity(),
                versionEntity.title, versionEntity.upgradeCode,
                versionEntity.description, "", "", "立即升级", "");
        ApplicationUpgradeHelper.autoUpdateAlertDialog.setCancelable(false);
        ApplicationUpgradeHelper.autoUpdateAlertDialog.setOnLeftButtonClickListener(new ApplicationUpgradeHelper.LeftButtonClickListener(autoCheck));
        ApplicationUpgradeHelper.autoUpdateAlertDialog.setOnRightButtonClickListener(new ApplicationUpgradeHelper.RightButtonClickListener(ApplicationUpgradeHelper
                .mMyActivity, autoCheck));
        ApplicationUpgradeHelper.autoUpdateAlertDialog.show();
        ApplicationUpgradeHelper.reportDialogShow(autoCheck);
    }
}
