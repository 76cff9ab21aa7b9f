package com.weltetia.app.mall.personel;

import android.view.View;

/** The message settings' retry button: loads the settings again. */
final class RetryClickListener2 implements View.OnClickListener {
    final MessageSettingActivity activity;

    RetryClickListener2(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.initSettings();
    }
}
