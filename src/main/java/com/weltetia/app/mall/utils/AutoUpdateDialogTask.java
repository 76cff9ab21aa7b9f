/*
 * Builds and shows the upgrade dialog when run, using the version entity's document text, its
 * button label, and its URL for the left button's UpgradeClickListener. The dialog is kept in
 * ApplicationUpgradeHelper's static field, and ApplicationUpgradeHelper.mMyActivity must already
 * be set.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.common.entity.VersionEntity;
import com.weltetia.common.ui.JDDialogFactory;

final class AutoUpdateDialogTask implements Runnable {

    final VersionEntity entity;

    AutoUpdateDialogTask(VersionEntity entity) {
        this.entity = entity;
    }

    @Override
    public void run() {
        ApplicationUpgradeHelper.autoUpdateAlertDialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(ApplicationUpgradeHelper.mMyActivity.getThisActivity(),
                entity.document,
                entity.button);
        ApplicationUpgradeHelper.autoUpdateAlertDialog.setCancelable(false);
        ApplicationUpgradeHelper.autoUpdateAlertDialog.setOnLeftButtonClickListener(new ApplicationUpgradeHelper.UpgradeClickListener(ApplicationUpgradeHelper.mMyActivity, entity.murl));
        ApplicationUpgradeHelper.autoUpdateAlertDialog.show();
    }
}
