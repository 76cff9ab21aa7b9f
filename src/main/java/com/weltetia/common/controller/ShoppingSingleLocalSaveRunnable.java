/*
 * Stores a single added sku locally. When the listener's skuItem is set, its sku id is parsed into
 * a new Product with quantity 1, which is inserted into the cart table and recorded.
 */
package com.weltetia.common.controller;

import com.weltetia.common.database.table.DB_CartTable;
import com.weltetia.common.entity.Product;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ShoppingSingleLocalSaveRunnable implements Runnable {
    final ShoppingBaseController.ShoppingSingleListener listener;

    ShoppingSingleLocalSaveRunnable(ShoppingBaseController.ShoppingSingleListener listener) {
        this.listener = listener;
    }

    public void run() {
        if (this.listener.skuItem != null) {
            Product product = new Product();
            try {
                // A sku id that is null or does not parse as a long, such as "abc", throws here.
                // The product then becomes null, and nothing is saved or recorded. For example,
                // "100012" gives id 100012.
                product.setId(Long.parseLong(this.listener.skuItem.getSkuId()));
                product.setNum(1);
            } catch (Exception e) {
                if (Log.E) {
                    e.printStackTrace();
                }
                product = null;
            }
            if (product != null) {
                DB_CartTable.insertSingletonCart(product);
                JDMtaUtils.onSaveProductOrderPage(product.getId() + "");
            }
        }
    }
}
