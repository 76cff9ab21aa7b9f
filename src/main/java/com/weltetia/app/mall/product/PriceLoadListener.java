package com.weltetia.app.mall.product;

import com.weltetia.common.utils.HttpGroup;

/**
 * The sku price request's listener: the new prices are in the entity, so the screen shows them.
 */
final class PriceLoadListener implements HttpGroup.OnAllListener {
    final ProductDetailActivity activity;

    PriceLoadListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(int downloadSizeOrId, int totalSizeOrUsedTime) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        ProductDetailActivity.postStateUpdate(activity, true);
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
    }
}
