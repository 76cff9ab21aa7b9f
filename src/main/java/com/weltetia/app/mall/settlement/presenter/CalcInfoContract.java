/*
 * Interface for the settlement page's price details: bindOrder hands over the current order, and
 * the other methods answer change flags and tracking values.
 */
package com.weltetia.app.mall.settlement.presenter;

import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 结算页价格明细
 */
public interface CalcInfoContract {

    void bindOrder(NewCurrentOrder order);

    /** 商品总价较上次上涨 */
    boolean isPriceChanged();

    /** 配送费或服务项有调整 */
    boolean isOnSaleChanged();

    /** 送礼时隐藏价格 */
    boolean isHidePrice();

    /** 运费明细标记，埋点用 */
    String getTrackParam();

    /** 应付总额，埋点用 */
    String getCalcParam();

    /** 用户打开过运费明细 */
    boolean isClicked();
}
