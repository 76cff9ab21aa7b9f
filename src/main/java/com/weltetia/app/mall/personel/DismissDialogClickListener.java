package com.weltetia.app.mall.personel;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final MessageCenterSettingActivity activity;

    DismissDialogClickListener(MessageCenterSettingActivity msgCenterSettingActivity) {
        this.activity = msgCenterSettingActivity;
    }

    /**
     * Only closes the clean-messages dialog; nothing is cleared.
     */
    public final void onClick(View view) {
        this.activity.cleanDialog.dismiss();
    }
}
