/*
 * Requests one page of nice-goods items for a type, sending the type id, type, page and offset as
 * a single-attempt POST, and hands the response to NiceGoodsListListener, which posts the page
 * event and sets the footer.
 */
package com.weltetia.app.mall.goodstuff.presenter.nicegoods;

import com.weltetia.app.mall.goodstuff.model.entity.TypedItem;
import com.weltetia.app.mall.goodstuff.view.view.ChannelFooterHolder;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class NiceGoodsListInteractor extends BaseInteractor {

    public void loadList(TypedItem goodsType, int page, String offset, ChannelFooterHolder footerHolder) {
        // The footer is put in state 0 before the request; the listener later moves it to 1, 2, 3
        // or 5.
        footerHolder.setState(0);


        HttpSetting setting = new HttpSetting();

        setting.setFunctionId("jdDiscoveryNiceGoodsOutList");
        setting.putJsonParam("typeId", goodsType.id);
        setting.putJsonParam("typeType", goodsType.type);
        setting.putJsonParam("page", page);
        setting.putJsonParam("offSet", offset);

        setting.setHost(Configuration.getPortalHost());
        setting.setAttempts(1);
        setting.setPost(true);
        setting.setCacheMode(2);
        NiceGoodsListListener listener = new NiceGoodsListListener(this, goodsType, page, footerHolder);
        setting.setListener(listener);
        // Uses the pool of a new HttpGroupUtil rather than one from an activity.
        new HttpGroupUtil().getHttpGroupaAsynPool().add(setting);
    }

    @Override
    public void cancleIO() {

    }

    @Override
    public void clearState(int synState) {

    }
}
