/*
 * Handler that calls the activity's showNoData when it receives message code 4641 with a "noData"
 * string equal to "1"; other codes and values are ignored.
 */
package com.weltetia.app.mall.personel;

import android.os.Handler;
import android.os.Message;

import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterShowActivity;

public final class NoDataHandler extends Handler {
    final MessageCenterShowActivity activity;

    public NoDataHandler(MessageCenterShowActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 4641) {
            // For code 4641 the bundle must carry a noData string, since equals is called on it.
            String noData = message.getData().getString("noData");
            if (noData.equals("1")) {
                this.activity.showNoData();
            }
        }
    }
}
