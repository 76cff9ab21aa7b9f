package com.weltetia.app.mall.personel;

import android.view.View;

/** The clean dialog's confirm: asks the server to delete the messages. */
final class CleanConfirmListener implements View.OnClickListener {
    final MessageSettingActivity activity;

    CleanConfirmListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MessageSettingActivity.deleteMessages(activity);
    }
}
