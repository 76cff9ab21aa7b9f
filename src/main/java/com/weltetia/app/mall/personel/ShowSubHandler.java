/*
 * Handler that reacts to one message: what 4640 with noData equal to "1", as sent by
 * DeleteSubItemTask when the list empties, shows the no-data state. Every other message only
 * reaches the base Handler.
 */
package com.weltetia.app.mall.personel;

import android.os.Handler;
import android.os.Message;

import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterShowSubActivity;

public final class ShowSubHandler extends Handler{

    final MessageCenterShowSubActivity activity;

    public ShowSubHandler(MessageCenterShowSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The what value is checked first, so other messages never read the bundle.
        if (msg.what == 4640 && msg.getData().getString("noData").equals("1")) {
            this.activity.showNoData();
        }
    }

}
