/*
 * Runnable that saves the order page's selected cart product into the local cart table, then
 * records a save event tagged with that product's id as a string.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import com.weltetia.common.database.table.DB_CartTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AddToCartTask implements Runnable {
    
    final OrderDetailShoppingListener owner;

    AddToCartTask(OrderDetailShoppingListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DB_CartTable.insertSingletonCart(owner.activity.cartProduct);
        JDMtaUtils.onSaveProductOrderPage("" + owner.activity.cartProduct.getId());
    }
}
