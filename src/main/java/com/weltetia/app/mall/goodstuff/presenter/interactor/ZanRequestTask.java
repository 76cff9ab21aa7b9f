/*
 * Sends one like or unlike request when run, after UserZanListInteractor has passed it to
 * LoginUser.
 */
package com.weltetia.app.mall.goodstuff.presenter.interactor;

import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

final class ZanRequestTask implements Runnable {
    final UserZanListInteractor interactor;
    final String id;
    /**
     * Sent as the cancel parameter exactly as toggleZan received it in doAction.
     */
    final int cancel;

    ZanRequestTask(UserZanListInteractor interactor, String id, int cancel) {
        this.interactor = interactor;
        this.id = id;
        this.cancel = cancel;
    }

    @Override
    public final void run() {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setFunctionId("jdDiscoveryZan");
        setting.putJsonParam("type", 2);
        setting.putJsonParam("id", id);
        setting.putJsonParam("cancel", cancel);
        setting.setHost(Configuration.getPortalHost());
        setting.setAttempts(1);
        setting.setPost(true);
        // No listener is set, so this task neither parses the reply nor refreshes the list.
        setting.setCacheMode(2);

        HttpGroupUtil httpGroupUtil = new HttpGroupUtil();
        httpGroupUtil.getHttpGroupaAsynPool().add(setting);
    }
}
