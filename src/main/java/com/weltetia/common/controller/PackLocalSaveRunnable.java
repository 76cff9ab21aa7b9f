package com.weltetia.common.controller;

import com.weltetia.common.database.table.DB_PacksTable;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class PackLocalSaveRunnable implements Runnable {
    final PackAddShoppingListener this$0;

    PackLocalSaveRunnable(PackAddShoppingListener outer) {
        this.this$0 = outer;
    }

    /**
     * Runs on a new thread: stores the added pack in the local packs table, then records its id
     * for tracking.
     */
    public void run() {
        if (Log.D) {
            Log.d("ShoppingController", "DB_PacksTable.insertPacksCart new add 1  -->> " + this.this$0.val$addPack.getName());
        }
        DB_PacksTable.insertSingletonPacksCart(this.this$0.val$addPack);
        JDMtaUtils.onSavePackOrderPage(this.this$0.val$addPack.getId() + "");
    }
}
