/*
 * ShippingCallback that maps action codes to work on the activity: 1008 logs an edit click event,
 * 4000 asks the OrderPresenter to fetch the address, and 4001 sends a request through the
 * activity.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.ShippingCallback;
import com.weltetia.app.mall.settlement.presenter.OrderPresenter;
import com.weltetia.common.controller.ShoppingBaseController;

class OrderActionListener implements ShippingCallback {
    final NewFillOrderActivity fillOrderActivity;

    OrderActionListener(NewFillOrderActivity activity) {
        this.fillOrderActivity = activity;
    }

    @Override
    public void onStepChanged(int action) {
        // Codes other than these three fall through the switch and are ignored.
        switch (action) {
            case 1008: {
                this.fillOrderActivity.onClickEvent("Neworder_GlobalPurchsNameToEdit");
                break;
            }
            case 4000: {
                ((OrderPresenter) this.fillOrderActivity.getPresenter()).fetchAddress();
                break;
            }
            case 4001:
                // The request listener wraps the activity's HTTP listener for key 1001 in a
                // ShoppingHttpListener.
                NewFillOrderActivity.sendRequest(this.fillOrderActivity, new ShoppingBaseController.ShoppingHttpListener(this.fillOrderActivity.getHttpListener(1001)));
                break;
        }
    }
}
