/*
 * Background step started by PackAddShoppingListener after a zero result code. It inserts the
 * listener's pack into the local packs table and then records the pack's id.
 */
package com.weltetia.common.controller;

import com.weltetia.common.database.table.DB_PacksTable;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class PackLocalSaveRunnable implements Runnable {
    final PackAddShoppingListener listener;

    PackLocalSaveRunnable(PackAddShoppingListener outer) {
        this.listener = outer;
    }

    public void run() {
        if (Log.D) {
            Log.d("ShoppingController", "DB_PacksTable.insertPacksCart new add 1  -->> " + this.listener.addPack.getName());
        }
        DB_PacksTable.insertSingletonPacksCart(this.listener.addPack);
        // Appending "" turns the numeric id into the string passed to the record call.
        JDMtaUtils.onSavePackOrderPage(this.listener.addPack.getId() + "");
    }
}
