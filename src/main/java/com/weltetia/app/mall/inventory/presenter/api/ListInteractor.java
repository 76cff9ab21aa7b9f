/*
 * Starts one page of the inventory list request. The footer is set to its loading state before the
 * request is queued. The request is a single-attempt POST to the portal host that sends lastId as
 * "offSet". ListListener parses the reply, posts a ListEvent and moves the footer to its final
 * state.
 */
package com.weltetia.app.mall.inventory.presenter.api;

import com.weltetia.app.mall.goodstuff.view.view.FooterViewController;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

public final class ListInteractor extends BaseInteractor {

    private final BaseActivity baseActivity;

    public ListInteractor(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public final void loadList(int page, String lastId, FooterViewController view) {
        // footer state 0 while the request is running
        view.setState(0);

        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("jdDiscoveryInventoryList");
        httpSetting.putJsonParam("offSet", lastId);
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setAttempts(1);
        httpSetting.setPost(true);
        // Only page 1 sends effect 1; every later page sends 0.
        httpSetting.setEffect(page == 1 ? 1 : 0);
        httpSetting.setCacheMode(0);
        // lastId becomes the listener's tabId, where "-1" triggers reading the header picture.
        // page becomes its pageType.
        httpSetting.setListener(new ListListener(this, lastId, view, page));
        baseActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    @Override
    public final void clearState(int state) {

    }

    @Override
    public final void cancleIO() {

    }
}
