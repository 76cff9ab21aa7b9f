/*
 * Click listener for the settings activity that reloads settings when clicked.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

class SettingClickListener2 implements View.OnClickListener {
    final MessageCenterSettingActivity activity;

    SettingClickListener2(MessageCenterSettingActivity messageCenterSettingActivity) {
        this.activity = messageCenterSettingActivity;
    }

    @Override
    public void onClick(View v) {
        // The reload is posted to the activity's handler as a ReloadRunnable instead of running
        // inside the click callback.
        activity.handler.post(new ReloadRunnable(this));
    }
}
