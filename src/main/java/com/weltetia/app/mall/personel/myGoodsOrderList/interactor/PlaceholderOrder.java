/*
 * A single row that PurchaseListListener adds when the purchase list comes back empty. It reports
 * the fixed type 3 and ignores setType.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.interactor;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.BaseOrder;

final class PlaceholderOrder implements BaseOrder {
    final PurchaseListListener listener;

    PlaceholderOrder(PurchaseListListener purchaseListListener) {
        this.listener = purchaseListListener;
    }

    @Override // com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.BaseOrder
    public final int getType() {
        // Constant, because setType below does nothing.
        return 3;
    }

    @Override // com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.BaseOrder
    public final void setType(int i) {
    }
}
