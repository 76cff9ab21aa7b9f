/*
 * Builds a one-shot, non-POST request for the first page of up to 20 goods in a topic and queues
 * it on the activity's async pool. A TopicListListener handles the reply and writes it into the
 * shared ShareBundle.
 */
package com.weltetia.app.mall.goodstuff.presenter.interactor;

import com.weltetia.app.mall.goodstuff.model.data.ShareBundle;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

public final class TopicDetailInteractor extends BaseInteractor{
    private final String TAG = getClass().getSimpleName();
    /**
     * Shared with TopicListListener, which writes share info, image host and floors into it.
     */
    ShareBundle model;

    public TopicDetailInteractor(ShareBundle model) {
        this.model=  model;
    }

    public final void loadGoodsList(BaseActivity baseActivity,String activityId){
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("jdDiscoverySubjectGoodsList");
        // A non-numeric activityId throws NumberFormatException here, before any request is
        // queued.
        httpSetting.putJsonParam("id", Integer.parseInt(activityId));
        httpSetting.putJsonParam("page", 1);
        httpSetting.putJsonParam("pageSize", 20);
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setAttempts(1);
        httpSetting.setPost(false);
        httpSetting.setListener(new TopicListListener(this,baseActivity));
        baseActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    @Override
    public final void clearState(int mode) {

    }

    @Override
    public final void cancleIO() {
    }


}
