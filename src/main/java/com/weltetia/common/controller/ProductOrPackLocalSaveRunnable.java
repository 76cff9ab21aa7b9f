package com.weltetia.common.controller;

import com.weltetia.common.database.table.DB_CartTable;
import com.weltetia.common.database.table.DB_PacksTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ProductOrPackLocalSaveRunnable implements Runnable {
    final ProductOrPackAddShoppingListener this$0;

    ProductOrPackLocalSaveRunnable(ProductOrPackAddShoppingListener outer) {
        this.this$0 = outer;
    }

    /**
     * Either or both may be set; each non-null one is inserted locally and its id sent to
     * tracking, product before pack.
     */
    public void run() {
        if (this.this$0.val$insertProduct != null) {
            DB_CartTable.insertSingletonCart(this.this$0.val$insertProduct);
            JDMtaUtils.onSaveProductOrderPage(this.this$0.val$insertProduct.getId() + "");
        }
        if (this.this$0.val$insertPack != null) {
            DB_PacksTable.insertSingletonPacksCart(this.this$0.val$insertPack);
            JDMtaUtils.onSavePackOrderPage(this.this$0.val$insertPack.getId() + "");
        }
    }
}
