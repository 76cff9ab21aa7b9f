/*
 * Requests one page of nice-goods entries for a category. NiceGoodsListListener turns the reply
 * into a PageEvent and a footer state.
 */
package com.weltetia.app.mall.goodstuff.presenter.interactor;

import com.weltetia.app.mall.goodstuff.model.entity.TypedItem;
import com.weltetia.app.mall.goodstuff.view.view.FooterViewController;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

public final class NiceGoodsListInteractor extends BaseInteractor {

    /**
     * Footer state 0 is set before the request goes out; the listener later sets it to 1, 2, 3 or
     * 5. lastId is the offSet from the previous page's reply. goodsType, view and page are
     * captured by the listener so the reply can be routed and the footer updated.
     */
    public final void loadNiceGoods(final TypedItem goodsType, final int page, String lastId, FooterViewController view) {
        view.setState(0);
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setFunctionId("jdDiscoveryNiceGoodsOutList");
        setting.putJsonParam("typeId", goodsType.id);
        setting.putJsonParam("typeType", goodsType.type);
        setting.putJsonParam("page", page);
        setting.putJsonParam("offSet", lastId);
        setting.setHost(Configuration.getPortalHost());
        setting.setAttempts(1);
        setting.setPost(true);
        setting.setCacheMode(2);
        setting.setListener(new NiceGoodsListListener(this, goodsType, view, page));

        // A fresh HttpGroupUtil pool is used rather than an activity's, so this call takes no
        // activity.
        HttpGroupUtil httpGroupUtil = new HttpGroupUtil();
        httpGroupUtil.getHttpGroupaAsynPool().add(setting);
    }

    @Override
    public final void cancleIO() {

    }

    @Override
    public final void clearState(int result) {

    }
}
