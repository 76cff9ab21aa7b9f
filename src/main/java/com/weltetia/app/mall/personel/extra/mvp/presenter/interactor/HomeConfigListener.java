/*
 * Bridges HomeMoreManager's fetch callback to the event bus. A successful fetch posts the same
 * home-config success AboutEvent that AboutInteractor posts for data already available, so the
 * presenter handles both paths alike.
 */
package com.weltetia.app.mall.personel.extra.mvp.presenter.interactor;

import com.weltetia.app.mall.personel.extra.mvp.event.AboutEvent;
import com.weltetia.app.mall.personel.home.config.HomeMoreManager;
import com.weltetia.common.entity.personal.HomeMoreResponse;

import de.greenrobot.event.EventBus;

/**
 * <p>about页面请求数据时处理
 */
class HomeConfigListener implements HomeMoreManager.HomeMoreCallback {

    final AboutInteractor interactor;

    HomeConfigListener(AboutInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onSuccess(HomeMoreResponse response) {
        EventBus.getDefault().post(new AboutEvent("about_net_or local_success_home_config"));
    }

    @Override
    public void onError() {
    }

}
