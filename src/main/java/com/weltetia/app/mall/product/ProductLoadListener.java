package com.weltetia.app.mall.product;

import com.weltetia.common.utils.HttpGroup;

/**
 * The product detail request's listener: the request has written the reply into the shared
 * entity, so the screen is updated from it; a failed load resets the screen.
 */
final class ProductLoadListener implements HttpGroup.OnAllListener {
    final ProductDetailActivity activity;

    ProductLoadListener(ProductDetailActivity activity) {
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
        ProductDetailActivity.postContentUpdate(activity);
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        ProductDetailActivity.postResetTask(activity);
    }
}
