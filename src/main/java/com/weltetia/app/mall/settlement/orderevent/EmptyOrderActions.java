/*
 * Do-nothing implementation of OrderActions: every callback, including the progress and toast
 * methods that come from IBaseUI, ignores its arguments, and isRetain returns false. Calls made on
 * it change no screen state.
 */
package com.weltetia.app.mall.settlement.orderevent;

import com.weltetia.common.entity.NewCurrentOrder;

public class EmptyOrderActions implements OrderActions {

    @Override
    public void onOrderLoaded(NewCurrentOrder order, boolean required) {
    }

    @Override
    public void onTypeSelected(int screen, boolean success) {
    }

    @Override
    public void onOrderChanged(NewCurrentOrder order) {
    }

    @Override
    public void onOrderItemChanged(NewCurrentOrder order, int itemCount, boolean outStock) {

    }

    @Override
    public void onPriceChanged(int tips, int priceCount) {

    }

    @Override
    public void onShipmentClick() {

    }

    @Override
    public void onPaymentClick() {

    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public boolean isRetain() {
        return false;
    }

}
