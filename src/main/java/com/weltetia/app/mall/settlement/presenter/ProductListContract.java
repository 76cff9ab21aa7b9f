/*
 * Lets the settlement page bind the product list and read tracking values and the hasGiftCard and
 * hasJdGoods flags.
 */
package com.weltetia.app.mall.settlement.presenter;

import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;

/**
 * 商品清单
 */
public interface ProductListContract {

    void bindOrder(NewCurrentOrder order);

    /**
     * Binds the order together with product info, otcSkuNum and whether counts are hidden.
     */
    void bind(NewCurrentOrder order, SubmitOrderProductInfo productInfo, int otcSkuNum, boolean numHidden);

    /** 多套主商品时为 1，否则 0 */
    int getProductCountParam();

    /** 商品可展开时为 1，否则 0 */
    int getCommodityParam(OrderCommodity commodity);

    /** 商品 id 以 "-" 相连，埋点用 */
    String getTrackParam();

    boolean hasGiftCard();

    boolean hasJdGoods();
}
