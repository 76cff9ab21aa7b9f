/*
 * Click handler that posts RefreshRunnable to the activity's handler, so loadSettings runs as a
 * later message rather than inside the click.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final MessageCenterSettingActivity activity;

    RefreshClickListener(MessageCenterSettingActivity msgCenterSettingActivity) {
        this.activity = msgCenterSettingActivity;
    }

    public final void onClick(View view) {
        this.activity.handler.post(new RefreshRunnable(this));
    }
}
