/*
 * Like request built by LikeHelper. run posts type, cancel and id as JSON parameters under
 * function id jdDiscoveryZan to the configured host through the activity's async HTTP pool. Its
 * LikeHttpListener holds this runnable and reads cancel and callback from it when the response
 * arrives.
 */
package com.weltetia.app.mall.goodstuff.model.utils;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

final class LikeRunnable implements Runnable {

    final int type;
    final int cancel;
    final String id;
    final LikeHelper.LikeCallback callback;
    final IMyActivity myActivity;

    LikeRunnable(int type, int cancel, String id, LikeHelper.LikeCallback callback, IMyActivity myActivity) {
        this.type = type;
        this.cancel = cancel;
        this.id = id;
        this.callback = callback;
        this.myActivity = myActivity;
    }

    @Override
    public void run() {
        HttpSetting setting = new HttpSetting();

        setting.setHost(Configuration.getNgwHost());
        setting.setFunctionId("jdDiscoveryZan");

        setting.putJsonParam("type", type);
        setting.putJsonParam("cancel", cancel);
        setting.putJsonParam("id", id);

        setting.setEffect(0);
        setting.setNotifyUser(false);
        setting.setListener(new LikeHttpListener(LikeRunnable.this));

        myActivity.getHttpGroupaAsynPool().add(setting);
    }
}
