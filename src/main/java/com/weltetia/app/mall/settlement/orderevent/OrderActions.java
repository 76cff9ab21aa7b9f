/*
 * Callbacks for the order screen: order loaded, order or item changes with an item count and stock
 * flag, price changes, shipment and payment taps, and type selection results, on top of IBaseUI.
 */
package com.weltetia.app.mall.settlement.orderevent;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.NewCurrentOrder;

public interface OrderActions extends IBaseUI {
    void onOrderLoaded(NewCurrentOrder order, boolean required);
    void onOrderChanged(NewCurrentOrder order);
    void onOrderItemChanged(NewCurrentOrder order, int itemCount, boolean outStock);
    void onPriceChanged(int tips, int priceCount);

    void onShipmentClick();
    void onPaymentClick();

    void onTypeSelected(int screen, boolean success);
}
