/*
 * Receives order results from FillOrderController for sendCouponRequest. Only a successful result
 * with functionId 5 is pushed to the presenter's OrderView through updateOrder; other ids and all
 * failures are ignored.
 */
package com.weltetia.app.mall.settlement.promo.presenter;

import com.weltetia.app.mall.settlement.order.view.OrderView;
import com.weltetia.common.controller.FillOrderController;
import com.weltetia.common.entity.NewCurrentOrder;

/**
 * CouponUseCallback 代金券回调
 * 
 */
class CouponUseCallback implements FillOrderController.OrderCallback {

    final CouponPresenter presenter;

    CouponUseCallback(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgress(int count, int total) {
    }

    @Override
    public void onOrderResult(NewCurrentOrder newOrder, int functionId, boolean success) {
        switch (functionId) {
            case 5: {
                // A failed result leaves the view unchanged and shows no error.
                if (success) {
                    ((OrderView) presenter.getUI()).updateOrder(newOrder);
                }
                break;
            }

            default:
                break;
        }
    }

}
