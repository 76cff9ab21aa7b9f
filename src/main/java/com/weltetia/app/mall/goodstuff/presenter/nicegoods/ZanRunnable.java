/*
 * When run, sends the like request for one item id as a single-attempt POST, passing cancel
 * through unchanged.
 */
package com.weltetia.app.mall.goodstuff.presenter.nicegoods;

import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

class ZanRunnable implements Runnable {
    final ZanListInteractor presenter;
    final String id;
    final int cancel;

    ZanRunnable(ZanListInteractor presenter, String id, int cancel) {
        this.presenter = presenter;
        this.id = id;
        this.cancel = cancel;
    }

    @Override
    public void run() {
        HttpSetting setting = new HttpSetting();

        setting.setFunctionId("jdDiscoveryZan");
        // type goes as the number 2 here, while the liked-list request sends the string "2".
        setting.putJsonParam("type", 2);
        setting.putJsonParam("id", id);
        setting.putJsonParam("cancel", cancel);

        setting.setHost(Configuration.getPortalHost());
        setting.setAttempts(1);
        setting.setPost(true);
        setting.setCacheMode(2);
        // No listener is set, so the response is not handled by this class.
        new HttpGroupUtil().getHttpGroupaAsynPool().add(setting);
    }
}
