/*
 * Copies each non-null product from the listener into the local cart table on a background thread.
 * It tags each product with the listener's source entity and records its id for analytics.
 */
package com.weltetia.app.mall.personel.myOrderDetail.common;

import com.weltetia.common.database.table.DB_CartTable;
import com.weltetia.common.entity.Product;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

final class CartInsertTask  implements Runnable {

        final AddToCartListener listener;

        CartInsertTask(AddToCartListener listener) {
            this.listener = listener;
        }

        @Override
        public final void run() {
            for (Product product : (ArrayList<Product>) listener.products) {
                if (null != product) {
                    // This sets the source on the caller's own Product objects.
                    product.setSourceEntity(listener.sourceEntity);
                    DB_CartTable.insertSingletonCart(product);
                    JDMtaUtils.onSaveProductOrderPage("" + product.getId());
                }
            }
        }
}
