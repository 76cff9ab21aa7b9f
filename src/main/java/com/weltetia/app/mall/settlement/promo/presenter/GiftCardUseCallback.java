/*
 * Receives order results from FillOrderController for sendGiftCardRequest. Only a successful
 * result with functionId 5 reaches the presenter's CheckoutView through updateOrder; other ids and
 * all failures are ignored.
 */
package com.weltetia.app.mall.settlement.promo.presenter;

import com.weltetia.app.mall.settlement.order.view.CheckoutView;
import com.weltetia.common.controller.FillOrderController;
import com.weltetia.common.entity.NewCurrentOrder;

/**
 * GiftCardUseCallback 京东卡回调
 * 
 */
class GiftCardUseCallback implements FillOrderController.OrderCallback {

    final GiftCardPresenter presenter;

    GiftCardUseCallback(GiftCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgress(int count, int total) {
    }

    @Override
    public void onOrderResult(NewCurrentOrder newOrder, int functionId, boolean success) {
        switch (functionId) {
            case 5: {
                // A failed result leaves the checkout view unchanged and shows no error.
                if (success) {
                    ((CheckoutView) presenter.getUI()).updateOrder(newOrder);
                }
                break;
            }

            default:
                break;
        }
    }

}
