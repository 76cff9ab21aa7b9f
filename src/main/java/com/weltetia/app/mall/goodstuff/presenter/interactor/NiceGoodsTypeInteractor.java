/*
 * Requests the list of nice-goods categories on the activity's pool. NiceGoodsTypeListener reports
 * the outcome as a SparseEvent.
 */
package com.weltetia.app.mall.goodstuff.presenter.interactor;

import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

public final class NiceGoodsTypeInteractor extends BaseInteractor {
    public final void loadNiceGoodsTypes(BaseActivity activity) {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setFunctionId("jdDiscoveryNiceGoodsType");
        setting.setHost(Configuration.getPortalHost());
        setting.setAttempts(1);
        setting.setPost(true);
        // Cache mode 0 and effect 1 differ from the category page request, which uses cache mode 2
        // and sets no effect.
        setting.setCacheMode(0);
        setting.setEffect(1);
        setting.setListener(new NiceGoodsTypeListener(this));
        activity.getHttpGroupaAsynPool().add(setting);
    }

    @Override
    public final void cancleIO() {

    }

    @Override
    public final void clearState(int result) {

    }
}
