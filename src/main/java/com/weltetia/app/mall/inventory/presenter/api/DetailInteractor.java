/*
 * Starts the inventory detail request. It builds a single-attempt POST to the portal host with the
 * inventory id as JSON parameter "id", then queues it on the activity's async pool. DetailListener
 * parses the reply and posts a DetailEvent back through this interactor. clearState and cancleIO
 * do nothing.
 */
package com.weltetia.app.mall.inventory.presenter.api;

import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

public final class DetailInteractor extends BaseInteractor {

    public final void loadDetail(BaseActivity baseActivity, String mInventoryid) {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("jdDiscoveryInventoryDetail");
        httpSetting.putJsonParam("id", mInventoryid);
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setAttempts(1);
        httpSetting.setPost(true);
        httpSetting.setEffect(1);
        httpSetting.setCacheMode(0);
        httpSetting.setListener(new DetailListener(this));
        baseActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    @Override
    public final void clearState(int state) {

    }

    @Override
    public final void cancleIO() {

    }
}
