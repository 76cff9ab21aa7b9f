package com.weltetia.app.mall.personel;

import android.view.View;

/** The message settings' retry button: loads the settings again. */
final class MessageSettingRetryClickListener implements View.OnClickListener {
    final MessageSettingActivity activity;

    MessageSettingRetryClickListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.initSettings();
    }
}
