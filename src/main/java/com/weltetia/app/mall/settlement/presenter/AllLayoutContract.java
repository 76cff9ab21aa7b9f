/*
 * Interface for the settlement page's receiver block, including the gift giver; it receives the
 * current order through bindOrder.
 */
package com.weltetia.app.mall.settlement.presenter;

import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 结算页收货人（含送礼人）区域
 */
public interface AllLayoutContract {

    void bindOrder(NewCurrentOrder order);

    /** 按地址列表刷新送礼的提示文字 */
    void refreshLayout();

    /** 默认地址标记，埋点用 */
    String getLayoutParam();

    /** 送礼时送礼人姓名和手机都已填写 */
    boolean checkGiftBuy();
}
