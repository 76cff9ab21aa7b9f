/*
 * Loads the current user's liked-goods list page by page and sends like or unlike requests.
 * Listing goes through UserZanListListener, which posts a ListEvent and sets the footer. Toggling
 * wraps a ZanRequestTask and hands it to LoginUser with the activity given to the constructor.
 */
package com.weltetia.app.mall.goodstuff.presenter.interactor;

import com.weltetia.app.mall.goodstuff.view.view.FooterViewController;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

public final class UserZanListInteractor extends BaseInteractor {
    private final BaseActivity baseActivity;

    public UserZanListInteractor(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * Footer state 0 is set before sending. pagesize is fixed at 20, and lastId is the offset from
     * the previous reply.
     */
    public final void loadZanList(int page, String lastId, FooterViewController view) {
        view.setState(0);
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setFunctionId("jdDiscoveryUserZanList");
        setting.putJsonParam("type", "2");
        setting.putJsonParam("page", page);
        setting.putJsonParam("pagesize", 20);
        setting.putJsonParam("offset", lastId);
        setting.setHost(Configuration.getPortalHost());
        setting.setAttempts(1);
        setting.setPost(true);
        // Effect 1 is used only for the first page; every later page uses 0.
        setting.setEffect(page == 1 ? 1 : 0);
        setting.setCacheMode(0);
        setting.setListener(new UserZanListListener(this, view, page));
        baseActivity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * doAction is sent as the cancel parameter. The task is not sent directly; it is passed to
     * LoginUser.executeLoginRunnable together with this activity.
     */
    public final void toggleZan(int doAction, String goodsId) {
        Runnable runnable = new ZanRequestTask(this, goodsId, doAction);
        LoginUser.getInstance().executeLoginRunnable(baseActivity, runnable, 4);
    }

    @Override
    public final void cancleIO() {

    }

    @Override
    public final void clearState(int result) {

    }
}
