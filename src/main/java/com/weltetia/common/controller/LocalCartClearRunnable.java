/*
 * Deletes every locally stored cart entry on whatever thread runs it, clearing the packs table
 * before the single-product cart table.
 */
package com.weltetia.common.controller;

import com.weltetia.common.database.table.DB_CartTable;
import com.weltetia.common.database.table.DB_PacksTable;

final class LocalCartClearRunnable implements Runnable {
    LocalCartClearRunnable() {
    }

    public void run() {
        DB_PacksTable.delAllPacksCart();
        DB_CartTable.delAllCart();
    }
}
