/*
 * Order view contract for the settlement page. It matches CheckoutView, except that the coupon
 * callbacks are dropped and onCheckoutError is added for a failed checkout.
 */
package com.weltetia.app.mall.settlement.order.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.ui.ListDialogEntity;

import java.util.List;

public interface OrderView extends IBaseUI {

    void showError(String msg);

    void showOrderInfo(NewCurrentOrder order);

    void showOrderDetail(NewCurrentOrder order);

    void showDialogList(List<ListDialogEntity> dialogList);

    void updateOrder(NewCurrentOrder newCurrentOrder);

    void onCheckoutComplete();

    void onCheckoutError();
}
