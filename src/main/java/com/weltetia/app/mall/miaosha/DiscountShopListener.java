/*
 * Routes the end of one discount-shop request to the fragment's thread by posting a runnable that
 * reads this listener's fields, so the fragment, category id and needCategory flag travel with the
 * request.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * seckillDiscountShop's answer for one category: the tabs (when asked for) and that category's floors.
 */
final class DiscountShopListener implements HttpGroup.OnAllListener {

    final NewLiangfanFragment fragment;
    final int categoryId;
    final boolean needCategory;

    DiscountShopListener(NewLiangfanFragment fragment, int categoryId, boolean needCategory) {
        this.fragment = fragment;
        this.categoryId = categoryId;
        this.needCategory = needCategory;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int sofar, int total) {
    }

    @Override
    public void onError(HttpError error) {
        fragment.post(new DiscountShopErrorRunnable(this));
    }

    @Override
    public void onEnd(HttpResponse response) {
        // A missing response or one without a JSON body counts as a failure and takes the same
        // error path as onError.
        if (response != null && response.getJSONObject() != null) {
            fragment.post(new DiscountShopDataRunnable(this, response));
        } else {
            fragment.post(new DiscountShopErrorRunnable(this));
        }
    }
}
