/*
 * Turns a cancel of the request queue into a shipment click on the view currently attached to
 * OrderPresenter, which passes this listener second to initQueue.
 */
package com.weltetia.app.mall.settlement.presenter;

import com.weltetia.app.mall.settlement.orderevent.OrderActions;
import com.weltetia.common.utils.JDGetWayQueueHttpSetting;

class RetryCancelListener implements JDGetWayQueueHttpSetting.OnQueueCancelListener {

    final OrderPresenter presenter;

    RetryCancelListener(OrderPresenter OrderPresenter) {
        this.presenter = OrderPresenter;
    }

    @Override
    public void onCancel() {
        OrderActions actions = (OrderActions) presenter.getUI();
        actions.onShipmentClick();
    }
}
