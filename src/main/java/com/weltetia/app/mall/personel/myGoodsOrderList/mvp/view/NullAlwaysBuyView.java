/*
 * Null object for AlwaysBuyView: every method has an empty body and isRetain returns false.
 * Callers can therefore hold and call it in place of a real view without null checks.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.mvp.view;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.BaseOrder;

import java.util.ArrayList;

public final class NullAlwaysBuyView implements AlwaysBuyView {

    @Override
    public final void showProgress() {

    }

    @Override
    public final void hideProgress() {

    }

    @Override
    public final void showToast(String msg) {

    }

    @Override
    public final boolean isRetain() {
        return false;
    }

    @Override
    public final void showAlwaysBuyOrders(ArrayList<BaseOrder> orders) {

    }

    @Override
    public final void showAlwaysBuyEmpty() {

    }

    @Override
    public final void showError() {

    }
}
