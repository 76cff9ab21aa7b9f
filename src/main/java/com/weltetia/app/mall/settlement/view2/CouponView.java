/*
 * Screen callbacks for CouponPresenter: show a coupon error, show a refreshed order, or refresh
 * the displayed data.
 */
package com.weltetia.app.mall.settlement.view2;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.NewCurrentOrder;

public interface CouponView extends IBaseUI {
    void showCouponError(String errorMessage);

    void refreshOrder(NewCurrentOrder order);

    void notifyDataChanged();
}
