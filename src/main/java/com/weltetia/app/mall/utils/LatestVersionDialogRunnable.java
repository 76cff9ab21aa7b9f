/*
 * Shows a one-button dialog with a fixed message on ApplicationUpgradeHelper.mMyActivity's
 * activity. The button dismisses it through DialogDismissClickListener, and DialogDismissListener
 * receives this runnable for the dismiss event.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

final class LatestVersionDialogRunnable implements Runnable {
	@Override
	public final void run() {
		JDDialog local = JDDialogFactory.getInstance().createJdDialogWithStyle1(ApplicationUpgradeHelper.mMyActivity.getThisActivity(), "您所使用的已是最新版本。", "确定");
		JDDialog localJDDialog = local;
		local.setOnDismissListener(new DialogDismissListener(this));
		localJDDialog.setOnLeftButtonClickListener(new DialogDismissClickListener(this, localJDDialog));
		localJDDialog.show();
	}
}
