/*
 * Background step of ProductOrPackAddShoppingListener. It inserts the listener's product into the
 * cart table and its pack into the packs table, each followed by its own id record. A null one is
 * skipped, and when both exist the product is handled first.
 */
package com.weltetia.common.controller;

import com.weltetia.common.database.table.DB_CartTable;
import com.weltetia.common.database.table.DB_PacksTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ProductOrPackLocalSaveRunnable implements Runnable {
    final ProductOrPackAddShoppingListener listener;

    ProductOrPackLocalSaveRunnable(ProductOrPackAddShoppingListener outer) {
        this.listener = outer;
    }

    public void run() {
        if (this.listener.insertProduct != null) {
            DB_CartTable.insertSingletonCart(this.listener.insertProduct);
            JDMtaUtils.onSaveProductOrderPage(this.listener.insertProduct.getId() + "");
        }
        if (this.listener.insertPack != null) {
            DB_PacksTable.insertSingletonPacksCart(this.listener.insertPack);
            JDMtaUtils.onSavePackOrderPage(this.listener.insertPack.getId() + "");
        }
    }
}
