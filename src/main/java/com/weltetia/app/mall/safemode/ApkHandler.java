/*
 * Handles the fix button on the safe-mode screen using an APK path. handleFix shows a two-button
 * confirmation dialog with the no text on the left and the yes text on the right. No only closes
 * the dialog; yes hands the dialog and apkPath to ApkConfirmListener.
 */
package com.weltetia.app.mall.safemode;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

/**
 * 安全模式OUI界面的操作提示
*/
public class ApkHandler extends SafeModeHandler {
    /**
     * Stores the views and activity in the inherited fields and nothing more; no UI is shown until
     * handleFix runs.
     */
    public ApkHandler(Activity activity, TextView stateText, TextView infoText, TextView exitText, Button fixButton) {
        this.stateText = stateText;
        this.infoText = infoText;
        this.exitText = exitText;
        this.fixButton = fixButton;
        this.activity = activity;
    }

    @Override
    public void handleFix(String apkPath) {
        JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(
                activity,
                activity.getString(R.string.safemode_apk_handler_info),
                activity.getString(R.string.safemode_no),
                activity.getString(R.string.safemode_yes));
        jdDialog.setOnLeftButtonClickListener(new ApkDismissListener(this, jdDialog));
        jdDialog.setOnRightButtonClickListener(new ApkConfirmListener(this, jdDialog, apkPath));
        jdDialog.show();
    }
}
