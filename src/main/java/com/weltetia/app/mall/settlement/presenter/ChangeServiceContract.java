/*
 * Interface for the freight-insurance block: it binds the order and refreshes the block on demand.
 */
package com.weltetia.app.mall.settlement.presenter;

import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 运费险（退换货服务）
 */
public interface ChangeServiceContract {

    void bindOrder(NewCurrentOrder order);

    void refresh();
}
