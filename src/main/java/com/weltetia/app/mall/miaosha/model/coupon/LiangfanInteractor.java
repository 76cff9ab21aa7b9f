/*
 * Issues the brand-day request with a caller-chosen function id and brand id. A
 * LiangfanRefreshListener handles the response and posts events tagged with this interactor's
 * pageId.
 */
package com.weltetia.app.mall.miaosha.model.coupon;

import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class LiangfanInteractor extends BaseInteractor {
    private BaseActivity mBaseActivity;
    /**
     * Package-private so that the listener can tag each event it posts with this page id.
     */
    int pageId;

    public LiangfanInteractor(BaseActivity baseActivity, int pageId) {
        this.pageId = pageId;
        this.mBaseActivity = baseActivity;
    }

    public void requestBrandDay(String functionId, int brandId) {
        HttpSetting httpSetting = new HttpSetting();

        httpSetting.putJsonParam("brandId", brandId);
        httpSetting.setFunctionId(functionId);
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setListener(new LiangfanRefreshListener(this));
        // Without an activity the request is never sent, so no refresh events of any kind are
        // posted.
        if (mBaseActivity != null) {
            mBaseActivity.getHttpGroupaAsynPool().add(httpSetting);
            Log.d("LiangfanInteractor", "mBaseActivity.getHttpGroupaAsynPool().add");
        }
    }

    @Override
    public void cancleIO() {
    }

    @Override
    public void clearState(int i) {
    }
}
