/*
 * A no-op CheckoutView whose methods ignore their arguments and return at once. Code can call the
 * whole checkout view contract through it without a real screen being bound.
 */
package com.weltetia.app.mall.settlement.order.view;

import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.ui.ListDialogEntity;

import java.util.List;

/**
 * No fields and no state, so one instance behaves the same however many callers share it.
 */
public class EmptyCheckoutView implements CheckoutView {
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public boolean isRetain() {
        // isRetain always answers false. Every other method, including showError and
        // onCheckoutComplete, returns without effect.
        return false;
    }

    @Override
    public void showOrderInfo(NewCurrentOrder order) {

    }

    @Override
    public void setCouponChecked(boolean selected) {

    }

    @Override
    public void showCoupons() {

    }

    @Override
    public void onCheckoutComplete() {

    }

    @Override
    public void updateOrder(NewCurrentOrder order) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showDialogList(List<ListDialogEntity> dialogList) {

    }

    @Override
    public void showOrderDetail(NewCurrentOrder order) {

    }

}
