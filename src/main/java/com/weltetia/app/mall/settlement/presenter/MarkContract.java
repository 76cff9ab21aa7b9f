/*
 * Lets the settlement page bind the remark box, toggle editing, read the text and react to pause.
 */
package com.weltetia.app.mall.settlement.presenter;

import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 订单备注
 */
public interface MarkContract {

    void bindOrder(NewCurrentOrder order);

    void setEditable(boolean editable);

    String getRemark();

    void onPause();
}
