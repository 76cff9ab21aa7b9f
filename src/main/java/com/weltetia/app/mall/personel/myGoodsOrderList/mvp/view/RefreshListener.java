/*
 * Single-method callback for a refresh request, usable as a lambda.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.mvp.view;

public interface RefreshListener {
    void onRefresh();
}
