/*
 * An OrderView whose callbacks all discard their input, including onCheckoutError and
 * onCheckoutComplete. Callers can invoke the order view contract without first checking whether a
 * screen exists.
 */
package com.weltetia.app.mall.settlement.order.view;

import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.ui.ListDialogEntity;

import java.util.List;

/**
 * 结算页-订单对象视图空实现
 */
public class EmptyOrderView extends Object implements OrderView{

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToast(final String message) {

    }

    @Override
    public boolean isRetain() {
        // The only non-void member; it answers false, while every other method here is an empty
        // body with no state to change.
        return false;
    }

    @Override
    public void showOrderInfo(final NewCurrentOrder newCurrentOrder) {
    }

    @Override
    public void showError(final String message) {

    }

    @Override
    public void onCheckoutError() {

    }

    @Override
    public void onCheckoutComplete() {

    }

    @Override
    public void showOrderDetail(NewCurrentOrder order) {

    }

    @Override
    public void showDialogList(List<ListDialogEntity> list) {

    }

    @Override
    public void updateOrder(NewCurrentOrder order) {

    }
}
