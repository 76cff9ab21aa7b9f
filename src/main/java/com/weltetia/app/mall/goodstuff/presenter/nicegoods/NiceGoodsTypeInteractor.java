/*
 * Loads the list of nice-goods types with a single-attempt POST on the activity's pool;
 * NiceGoodsTypeListener parses the result and calls notifyError on any failure.
 */
package com.weltetia.app.mall.goodstuff.presenter.nicegoods;

import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.app.mall.goodstuff.model.EventTypes;
import com.weltetia.app.mall.goodstuff.model.events.ItemMapEvent;

public class NiceGoodsTypeInteractor extends BaseInteractor {
    public void loadTypes(BaseActivity activity) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("jdDiscoveryNiceGoodsType");

        setting.setHost(Configuration.getPortalHost());
        setting.setAttempts(1);
        setting.setPost(true);
        setting.setCacheMode(0);
        setting.setEffect(1);

        NiceGoodsTypeListener listener = new NiceGoodsTypeListener(this);
        setting.setListener(listener);
        activity.getHttpGroupaAsynPool().add(setting);
    }

    @Override
    public void cancleIO() {

    }

    /**
     * Package-private and final so the listener can report failure; it posts an ItemMapEvent whose
     * status is empty rather than SUCCESS.
     */
    final void notifyError() {
        ItemMapEvent listEvent = new ItemMapEvent(EventTypes.ItemMapEventKeys.TYPE, "");
        postEvent(listEvent);
    }

    @Override
    public void clearState(int synState) {

    }
}
