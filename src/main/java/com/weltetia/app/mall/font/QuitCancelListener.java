/*
 * Stay button of the exit dialog: records MoreOptionFont_Quit_No and dismisses exitDialog, leaving
 * any running download untouched.
 */
package com.weltetia.app.mall.font;

import android.view.View;

class QuitCancelListener implements View.OnClickListener {
    final FontSettingActivity activity;

    QuitCancelListener(FontSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClickEvent("MoreOptionFont_Quit_No");
        activity.exitDialog.dismiss();
    }
}
