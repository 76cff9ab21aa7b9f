/*
 * Builds and queues the asynchronous home-config request and owns the state its response is
 * written into. The presenter passes its view through setView, and requestHomeConfig casts that
 * view to FeedbackActivity to obtain the request pool, so a non-null view of any other type makes
 * the cast throw ClassCastException. HomeConfigListener receives this interactor and writes the
 * parsed response straight into state before the presenter is told.
 */
package com.weltetia.app.mall.personel.extra.feedback;

import com.weltetia.app.mall.more.FeedbackActivity;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class FeedbackInteractor {
    /**
     * Package-visible so HomeConfigListener can store the parsed response directly.
     */
    FeedbackState state = new FeedbackState();
    private IBaseUI view;

    public FeedbackState getState() {
        return state;
    }

    public void setView(IBaseUI view) {
        this.view = view;
    }

    public void fetchHomeConfig() {
        requestHomeConfig();
    }

    private void requestHomeConfig() {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_home_host"));
        httpSetting.setFunctionId("myJdHome");
        httpSetting.setEffect(1);
        httpSetting.setLocalFileCache(true);
        httpSetting.setBussinessId(100);
        httpSetting.setCacheMode(HttpSetting.CACHE_MODE_CACHE_FIRST);
        httpSetting.setListener(new HomeConfigListener(this));
        new HttpGroupUtil().getHttpGroupaAsynPool((FeedbackActivity) view, null).add(httpSetting);
    }
}
