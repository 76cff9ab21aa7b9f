/*
 * Receives each changed order filter state and a signal that filtering is finished.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.callback;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.OrderFilterState;

public interface OrderFilterCallback {
    public abstract void onFilterChanged(OrderFilterState filterState);

    public abstract void onFinish();
}
