package com.weltetia.common.controller;

import com.weltetia.common.database.table.DB_CartTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ProductListLocalSaveRunnable implements Runnable {
    final ProductListAddShoppingListener this$0;

    ProductListLocalSaveRunnable(ProductListAddShoppingListener outer) {
        this.this$0 = outer;
    }

    /**
     * Background insert of the single product into the local cart, followed by the tracking call
     * with its id.
     */
    public void run() {
        if (this.this$0.val$insertProduct != null) {
            DB_CartTable.insertSingletonCart(this.this$0.val$insertProduct);
            JDMtaUtils.onSaveProductOrderPage(this.this$0.val$insertProduct.getId() + "");
        }
    }
}
