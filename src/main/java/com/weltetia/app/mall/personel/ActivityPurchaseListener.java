package com.weltetia.app.mall.personel;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;

/**
 * Opens the product page of a product tapped in the always-purchase list or its recommendations.
 */
final class ActivityPurchaseListener implements PurchaseListener {
    final MyAlwaysPurchaseListActivity activity;

    ActivityPurchaseListener(MyAlwaysPurchaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductClick(Product product) {
        ProductNavigator.startProductDetail(activity, product.getId(), product.getName(),
                new SourceEntity("orderCenter_alwaysBuy", activity.pageName));
    }
}
