/*
 * Receives coupon-controller callbacks for EditJDCardActivity and keeps the returned order on it;
 * status changes are ignored.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.controller.CartInfoController;
import com.weltetia.common.entity.NewCurrentOrder;

final class CardOrderCallback implements CartInfoController.CouponCallback
{
    final EditJDCardActivity activity;
    CardOrderCallback(EditJDCardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(int paramInt1, int paramInt2)
    {
    }

    @Override
    public void onOrderResult(final NewCurrentOrder paramNewCurrentOrder, final int paramInt, boolean paramBoolean)
    {
        // The order replaces currentOrder only when the flag is true and the int is 2; any other
        // result leaves the previous order in place.
        if ((paramBoolean) && (paramInt == 2))
            activity.currentOrder = paramNewCurrentOrder;
    }
}
