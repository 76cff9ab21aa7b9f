/*
 * Read-only access to the price flags that FillOrderPriceView computes while drawing rows.
 */
package com.weltetia.app.mall.settlement.fillorder;

public interface FillOrderStateProvider {
    boolean isGiftPriceHidden();
    boolean isDeliveryPriceChanged();
    int getFreightFlag();
    boolean isPriceIncreased();
    String getSubmitPriceValue();
}
