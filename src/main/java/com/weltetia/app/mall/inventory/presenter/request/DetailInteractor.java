/*
 * Sends the inventory detail request for one id through the activity's asynchronous HTTP pool. The
 * reply goes to a DetailResponseListener, which posts the resulting DetailEvent back through this
 * interactor.
 */
package com.weltetia.app.mall.inventory.presenter.request;

import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class DetailInteractor extends BaseInteractor {

    public void requestDetail(final BaseActivity baseActivity, final String id) {
        final HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("jdDiscoveryInventoryDetail");
        httpSetting.putJsonParam("id", id);
        httpSetting.setHost(Configuration.getPortalHost());
        // One attempt; a failure reaches the listener's onError, which posts the empty-status
        // event.
        httpSetting.setAttempts(1);
        httpSetting.setPost(true);
        httpSetting.setEffect(1);
        httpSetting.setCacheMode(HttpSetting.CACHE_MODE_AUTO);
        httpSetting.setListener(new DetailResponseListener(this));
        baseActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    @Override
    public void cancleIO() {

    }

    @Override
    public void clearState(final int state) {

    }

}
