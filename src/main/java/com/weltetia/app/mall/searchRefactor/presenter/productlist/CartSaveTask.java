/*
 * Runs on the thread that AddToCartListener starts. It writes the listener's insertProduct to the
 * singleton cart table and then sends a tracking call with the product's id. A null product makes
 * the run do nothing.
 */
package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import com.weltetia.common.database.table.DB_CartTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 购物车添加成功后的本地持久化任务，在后台线程执行。
 */
final class CartSaveTask implements Runnable {

    private final AddToCartListener listener;

    CartSaveTask(AddToCartListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.insertProduct != null) {
            DB_CartTable.insertSingletonCart(listener.insertProduct);
            JDMtaUtils.onSaveProductOrderPage("" + listener.insertProduct.getId());
        }
    }
}
