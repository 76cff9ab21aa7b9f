/*
 * View contract for the checkout screen. The presenter pushes order data, dialog lists, coupon
 * state, errors and checkout completion through these callbacks, on top of the progress and toast
 * calls inherited from the base UI interface.
 */
package com.weltetia.app.mall.settlement.order.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.ui.ListDialogEntity;

import java.util.List;

public interface CheckoutView extends IBaseUI {

    void showOrderInfo(NewCurrentOrder newCurrentOrder);

    void showOrderDetail(NewCurrentOrder newCurrentOrder);

    void showError(String msg);

    void showDialogList(List<ListDialogEntity> dialogList);

    void setCouponChecked(boolean checked);

    void showCoupons();

    void onCheckoutComplete();

    void updateOrder(NewCurrentOrder newCurrentOrder);
}
