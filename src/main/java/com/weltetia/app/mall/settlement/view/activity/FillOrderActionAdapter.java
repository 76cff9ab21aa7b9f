/*
 * Maps index codes from the settlement page to activity actions. Code 1008 only logs a click. Code
 * 4001 calls returnFromPayment with a shopping listener built from
 * getReturnFromPaymentResult(1001). Code 4000 asks the order controller to load the order with the
 * cart parameters. Any other code is ignored.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.IndexCallback;
import com.weltetia.common.controller.ShoppingBaseController;

final class FillOrderActionAdapter implements IndexCallback {
    final NewFillOrderActivity activity;
    
    FillOrderActionAdapter(NewFillOrderActivity activity){
        this.activity = activity;
    }
    
    @Override
    public final void onIndexSelected(int type) {
        switch (type) {
            case 1008: {
                activity.onClickEvent("Neworder_GlobalPurchsNameToEdit");
            }
            break;
            case 4001: {
                activity.returnFromPayment(
                        new ShoppingBaseController.ShoppingHttpListener(activity.getReturnFromPaymentResult(1001)));
            }
            break;
            case 4000: {
                activity.orderController.loadOrder(activity.cartParam);
            }
                break;
            default: {

            }
                break;
        }
    }
}
