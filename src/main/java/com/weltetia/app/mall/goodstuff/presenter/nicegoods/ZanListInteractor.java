/*
 * Loads the user's liked-item list page by page and toggles a like. loadZanList sends a POST with
 * 20 items per page and hands the result to ZanListListener; toggleZan wraps the like request in a
 * ZanRunnable handed to LoginUser with the stored activity.
 */
package com.weltetia.app.mall.goodstuff.presenter.nicegoods;

import com.weltetia.app.mall.goodstuff.view.view.ChannelFooterHolder;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class ZanListInteractor extends BaseInteractor{

    private final BaseActivity baseActivity;

    public ZanListInteractor(BaseActivity activity) {
        baseActivity = activity;
    }

    public void loadZanList(final int page, String offset, ChannelFooterHolder footerHolder) {
        // The footer goes to state 0 before the request; ZanListListener sets its final state.
        footerHolder.setState(0);

        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("jdDiscoveryUserZanList");
        setting.putJsonParam("type", "2");
        setting.putJsonParam("page", page);
        setting.putJsonParam("pagesize", 20);
        setting.putJsonParam("offset", offset);

        setting.setHost(Configuration.getPortalHost());
        setting.setAttempts(1);
        setting.setPost(true);
        // Effect 1 is used only for the first page; later pages use 0.
        setting.setEffect(page == 1 ? 1 : 0);
        setting.setCacheMode(0);
        ZanListListener listener = new ZanListListener(this, footerHolder, page);
        setting.setListener(listener);
        baseActivity.getHttpGroupaAsynPool().add(setting);
    }

    public void toggleZan(int cancel, String id) {
        ZanRunnable runnable = new ZanRunnable(this, id, cancel);

        // The request is not sent here; ZanRunnable is passed to LoginUser.executeLoginRunnable
        // instead of being run directly.
        LoginUser.getInstance().executeLoginRunnable(baseActivity, runnable, 4);

    }

    @Override
    public void cancleIO() {

    }

    @Override
    public void clearState(int synState) {

    }
}
