/*
 * UI contract for the frequently bought list with three outcomes: show the orders, show the empty
 * state, or show an error.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.mvp.view;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.BaseOrder;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.ArrayList;

public interface AlwaysBuyView extends IBaseUI {

    void showAlwaysBuyOrders(ArrayList<BaseOrder> orders);

    void showAlwaysBuyEmpty();

    void showError();
}
