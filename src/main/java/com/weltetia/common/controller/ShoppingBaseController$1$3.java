/*
 * Thread started at the end of every ShoppingBaseController$1.onEnd, whatever the result code. It
 * copies the added product's id, name, number and source entity into a new Product, inserts that
 * into the local cart table, and records the sku id together with the sku tag.
 */
package com.weltetia.common.controller;

import com.weltetia.common.database.table.DB_CartTable;
import com.weltetia.common.entity.Product;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ShoppingBaseController$1$3 extends Thread {
    final ShoppingBaseController$1 this$0;

    ShoppingBaseController$1$3(ShoppingBaseController$1 outer) {
        this.this$0 = outer;
        super();
    }

    public void run() {
        setName("ShoppingController_addOneProduct");
        Product product = new Product();
        product.setId(this.this$0.val$product.getId());
        product.setName(this.this$0.val$product.name);
        product.setNum(this.this$0.val$product.number);
        product.setSourceEntity(this.this$0.val$product.mSourceEntity);
        DB_CartTable.insertSingletonCart(product);
        JDMtaUtils.onSaveProductOrderPageWithSkuTag(this.this$0.val$product.skuId, this.this$0.val$skuTag);
    }
}
