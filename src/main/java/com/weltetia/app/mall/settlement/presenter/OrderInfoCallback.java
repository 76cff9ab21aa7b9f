/*
 * Relays FillOrderController order results to the OrderActions view that OrderPresenter currently
 * holds, and picks the view method by the result type.
 */
package com.weltetia.app.mall.settlement.presenter;

import com.weltetia.app.mall.settlement.orderevent.OrderActions;
import com.weltetia.common.controller.FillOrderController;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.corelib.utils.Log;

class OrderInfoCallback implements FillOrderController.OrderCallback {

    final OrderPresenter presenter;

    OrderInfoCallback(OrderPresenter OrderPresenter) {
        this.presenter = OrderPresenter;
    }

    @Override
    public void onOrderResult(NewCurrentOrder order, int type, boolean isSuccess) {
        // The type is logged only when debug logging is on.
        if (Log.D) {
            Log.d("NewFillOrderPresenter", " 获取订单信息 -->> resultCode = " + type);
        }

        // Types 1, 3, 4 and 5 each reach a different view method, and any other type, such as 2,
        // is dropped. The view is fetched on every call, so the result goes to whichever view is
        // attached at that moment.
        switch (type) {
        case 1: {
            OrderActions actions = (OrderActions) presenter.getUI();
            actions.onOrderItemChanged(order, type, isSuccess);
            break;
        }
        case 3: {
            OrderActions actions = (OrderActions) presenter.getUI();
            actions.onTypeSelected(type, isSuccess);
            break;
        }
        case 4: {
            OrderActions actions = (OrderActions) presenter.getUI();
            actions.onOrderLoaded(order, isSuccess);
            break;
        }
        case 5: {
            OrderActions actions = (OrderActions) presenter.getUI();
            actions.onOrderChanged(order);
            break;
        }
        default:
            break;
        }
    }

    @Override
    public void onPriceChanged(int payId, int amount) {
        OrderActions actions = (OrderActions) presenter.getUI();
        actions.onPriceChanged(payId, amount);
    }

}
