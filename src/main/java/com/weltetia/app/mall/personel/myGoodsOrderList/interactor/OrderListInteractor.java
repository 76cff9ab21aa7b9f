/*
 * Owns an AlwaysBuyListState and fills it through loadPurchaseWareList. That method queues an
 * asynchronous purchaseWareList request. Its PurchaseListListener rewrites the state and then
 * posts an event.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.interactor;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.state.AlwaysBuyListState;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.HostConfig;

public final class OrderListInteractor extends BaseInteractor {
    /**
     * PurchaseListListener writes into this field directly from its response callback.
     */
    AlwaysBuyListState orderListModel = new AlwaysBuyListState();

    public final AlwaysBuyListState getOrderListModel() {
        return this.orderListModel;
    }

    @Override // com.weltetia.cleanmvp.presenter.BaseInteractor
    public final void cancleIO() {
    }

    @Override // com.weltetia.cleanmvp.presenter.BaseInteractor
    public final void clearState(int i) {
    }

    public final void loadPurchaseWareList() {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("purchaseWareList");
        // Unlike checkPurchaseWare, notifyUser is true here, and unlike the OrderRequester calls,
        // no effect value is set.
        httpSetting.setNotifyUser(true);
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setListener(new PurchaseListListener(this));
        new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
    }
}
