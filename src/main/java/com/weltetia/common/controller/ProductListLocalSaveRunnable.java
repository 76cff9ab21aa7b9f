/*
 * Background step of ProductListAddShoppingListener. When the listener holds a product, it inserts
 * the product into the local cart table and then records its id; a null product does nothing.
 */
package com.weltetia.common.controller;

import com.weltetia.common.database.table.DB_CartTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ProductListLocalSaveRunnable implements Runnable {
    final ProductListAddShoppingListener listener;

    ProductListLocalSaveRunnable(ProductListAddShoppingListener outer) {
        this.listener = outer;
    }

    public void run() {
        if (this.listener.insertProduct != null) {
            DB_CartTable.insertSingletonCart(this.listener.insertProduct);
            JDMtaUtils.onSaveProductOrderPage(this.listener.insertProduct.getId() + "");
        }
    }
}
