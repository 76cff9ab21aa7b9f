/*
 * Builds and shows the upgrade dialog on ApplicationUpgradeHelper.mMyActivity, which must be set
 * before run. The dialog is stored in the helper's static autoUpdateAlertDialog, so the helper and
 * both button listeners work on the same instance.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.common.BaseApplication;
import com.weltetia.common.entity.VersionEntity;
import com.weltetia.common.ui.JDDialogFactory;

final class AutoUpdateDialogRunnable implements Runnable {
    final VersionEntity versionEntity;
    final boolean autoCheck;

    AutoUpdateDialogRunnable(VersionEntity versionEntity2, boolean autoCheck2) {
        versionEntity = versionEntity2;
        autoCheck = autoCheck2;
    }

	@Override
	public final void run() {
		ApplicationUpgradeHelper.autoUpdateAlertDialog = JDDialogFactory.getInstance().createUpgradeJdDialog(ApplicationUpgradeHelper.mMyActivity.getThisActivity(), this.versionEntity.description, this.versionEntity.upgradeRatioDesc,
				"立即升级");
		// Made non-cancelable so that it is left through one of its two buttons, each of which
		// knows whether the check was automatic.
		ApplicationUpgradeHelper.autoUpdateAlertDialog.setCancelable(false);
		ApplicationUpgradeHelper.autoUpdateAlertDialog.setOnLeftButtonClickListener(new ApplicationUpgradeHelper.LeftButtonClickListener(autoCheck));
                ApplicationUpgradeHelper.autoUpdateAlertDialog.setOnRightButtonClickListener(new ApplicationUpgradeHelper.RightButtonClickListener(autoCheck));
		ApplicationUpgradeHelper.autoUpdateAlertDialog.show();
		String str = String.valueOf(CommonUtil.getSoftwareVersionCode(BaseApplication.getInstance()));
		// Only automatic shows count toward keyLastShowNum for this version code, the counter
		// AutoUpdateCheckListener resets when a newer release arrives.
		if (this.autoCheck) {
			int i = CommonUtil.getIntFromPreference(str + "keyLastShowNum", 0);
			CommonUtil.putIntToPreference(str + "keyLastShowNum", i + 1);
		}
		ApplicationUpgradeHelper.reportDialogShow(autoCheck);
	}
}
