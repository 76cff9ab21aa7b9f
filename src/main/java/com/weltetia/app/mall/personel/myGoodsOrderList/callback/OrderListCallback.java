/*
 * Lets a list screen toggle its refreshing indicator and learn when a refresh has finished.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.callback;

public interface OrderListCallback {
    void setRefreshing(boolean refreshing);

    void onRefreshFinished();
}
