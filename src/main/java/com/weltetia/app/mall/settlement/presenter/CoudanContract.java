/*
 * Interface for the freight add-on tip; its only method binds the order.
 */
package com.weltetia.app.mall.settlement.presenter;

import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 运费凑单提示
 */
public interface CoudanContract {

    void bindOrder(NewCurrentOrder order);
}
