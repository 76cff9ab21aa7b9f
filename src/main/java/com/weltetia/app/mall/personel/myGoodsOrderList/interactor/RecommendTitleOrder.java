/*
 * The header row that PurchaseListListener places ahead of the recommended-product rows. It
 * reports the fixed type 4, which differs from PlaceholderOrder's type 3, and it ignores setType.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.interactor;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.BaseOrder;

final class RecommendTitleOrder implements BaseOrder {
    final PurchaseListListener listener;

    RecommendTitleOrder(PurchaseListListener purchaseListListener) {
        this.listener = purchaseListListener;
    }

    @Override // com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.BaseOrder
    public final int getType() {
        return 4;
    }

    @Override // com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.BaseOrder
    public final void setType(int i) {
    }
}
