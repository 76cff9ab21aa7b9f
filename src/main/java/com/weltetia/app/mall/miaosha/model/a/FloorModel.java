/*
 * Interactor that requests floor data for one brand and hands the response to FloorDataListener,
 * which reports results as events carrying this model's pageId.
 */
package com.weltetia.app.mall.miaosha.model.a;

import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

public final class FloorModel extends BaseInteractor {
    /**
     * Package-visible so FloorDataListener can tag its events with it.
     */
    int pageId;
    private BaseActivity mBaseActivity;

    public FloorModel(BaseActivity baseActivity, int pageId) {
        this.pageId = pageId;
        this.mBaseActivity = baseActivity;
    }

    /**
     * str is the function id and i goes out as the brandId JSON parameter to the portal host. With
     * no activity the setting is built but never queued, and no events follow.
     */
    public final void requestBrandInfo(String str, int i) {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.putJsonParam("brandId", i);
        httpSetting.setFunctionId(str);
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setEffect(1);
        httpSetting.setListener(new FloorDataListener(this));
        if (this.mBaseActivity != null) {
            this.mBaseActivity.getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    @Override // com.weltetia.cleanmvp.presenter.BaseInteractor
    public final void cancleIO() {

    }

    @Override // com.weltetia.cleanmvp.presenter.BaseInteractor
    public final void clearState(int i) {

    }
}
