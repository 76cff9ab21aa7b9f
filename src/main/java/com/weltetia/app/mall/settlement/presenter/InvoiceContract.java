/*
 * Lets the settlement page feed an order to the invoice section, pass the gift and no-invoice
 * flags, and redraw.
 */
package com.weltetia.app.mall.settlement.presenter;

import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 发票
 */
public interface InvoiceContract {

    void bindOrder(NewCurrentOrder order);

    /** 送礼、无需发票（如 170 号卡）的标记，下次 bindOrder 时显示 */
    void init(boolean giftbuy, boolean noInvoice);

    /** 按当前订单重画 */
    void refresh();
}
