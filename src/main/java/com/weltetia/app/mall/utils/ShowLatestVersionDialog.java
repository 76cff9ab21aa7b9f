/*
 * Runnable that shows a one-button dialog on the helper's current activity, saying the version in
 * use is already the latest. Its button dismisses the dialog, and the dismissal runs
 * LatestDialogDismissListener.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

final class ShowLatestVersionDialog implements Runnable {
    public void run() {
        JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(ApplicationUpgradeHelper.mMyActivity.getThisActivity(), "您所使用的已是最新版本。", "确定");
        jdDialog.setOnDismissListener(new LatestDialogDismissListener(ShowLatestVersionDialog.this));
        jdDialog.setOnLeftButtonClickListener(new DismissDialogClickListener(ShowLatestVersionDialog.this, jdDialog));
        jdDialog.show();
    }
}
