package com.weltetia.app.mall.personel;

import com.weltetia.common.entity.Product;

/**
 * What the always-purchase screen does with a product tapped in one of its two fragments.
 */
public interface PurchaseListener {
    void onProductClick(Product product);
}
