/*
 * Sends the request for one nice-goods detail and hands the reply to NiceGoodsDetailListener. That
 * listener writes the parsed values into the GoodStuffDetail held here, and the page learns of the
 * result through EventBus rather than a return value.
 */
package com.weltetia.app.mall.goodstuff.presenter.interactor;

import com.weltetia.app.mall.goodstuff.model.data.GoodStuffDetail;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

public final class NiceGoodsDetailInteractor extends BaseInteractor {
    private final String TAG = getClass().getSimpleName();
    /**
     * Package-private so NiceGoodsDetailListener can fill it in. The object is shared with whoever
     * passed it to the constructor, and that caller reads the parsed fields after the update
     * event.
     */
    GoodStuffDetail model;

    public NiceGoodsDetailInteractor(GoodStuffDetail model) {

        this.model = model;
    }

    /**
     * Sends a single-attempt GET for goodStuffId on the activity's async pool. The listener
     * receives the activity so it can read string resources while parsing.
     */
    public final void loadDetail(BaseActivity activity, String goodStuffId) {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setFunctionId("jdDiscoveryNiceGoodsDetail");
        setting.putJsonParam("id", goodStuffId);
        setting.setHost(Configuration.getPortalHost());
        setting.setAttempts(1);
        setting.setPost(false);
        setting.setListener(new NiceGoodsDetailListener(this, activity));
        activity.getHttpGroupaAsynPool().add(setting);

    }

    @Override
    public final void cancleIO() {

    }

    @Override
    public final void clearState(int result) {

    }


}
