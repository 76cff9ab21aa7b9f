/*
 * Lets the settlement page bind an order to the freight prompt and ask whether it was tapped.
 */
package com.weltetia.app.mall.settlement.presenter;

import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 运费 PLUS 会员提示
 */
public interface FreightContract {

    void bindOrder(NewCurrentOrder order);

    /** 用户点过提示 */
    boolean isClicked();
}
