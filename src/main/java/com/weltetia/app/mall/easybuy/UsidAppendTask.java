/*
 * Runnable that adds the shared usid to a request's map parameters when one is set, then queues
 * the request on the common asynchronous HTTP pool.
 */
package com.weltetia.app.mall.easybuy;

import com.weltetia.common.jump.OpenAppJumpController;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

class UsidAppendTask implements Runnable {

    final NewEasyBuyController controller;
    final HttpSetting httpSetting;

    UsidAppendTask(NewEasyBuyController controller, HttpSetting httpSetting) {
        this.controller = controller;
        this.httpSetting = httpSetting;
    }

    @Override
    public void run() {
        // When usid is null the parameter is left out rather than sent as null.
        if (OpenAppJumpController.usid != null) {
            httpSetting.putMapParams("usid", OpenAppJumpController.usid);
        }
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);

    }

}
