/*
 * Click handler that passes the clear-all action to MessageCenterSettingActivity.clearAllMessages
 * for its activity and does nothing else.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

final class ClearAllClickListener implements View.OnClickListener {
    final MessageCenterSettingActivity activity;

    ClearAllClickListener(MessageCenterSettingActivity msgCenterSettingActivity) {
        this.activity = msgCenterSettingActivity;
    }

    public final void onClick(View view) {
        MessageCenterSettingActivity.clearAllMessages(this.activity);
    }
}
