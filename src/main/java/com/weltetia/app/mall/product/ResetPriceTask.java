/*
 * Resets price state to "0" with empty bounds, passes -1 to access$7300, and rebuilds the price
 * filter views from priceFilter.
 */
package com.weltetia.app.mall.product;

final class ResetPriceTask implements Runnable {
    final SearchFilterFragment fragment;

    ResetPriceTask(SearchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.price = "0";
        SearchFilterFragment.access$7300(fragment, -1);
        fragment.minPrice = "";
        fragment.maxPrice = "";
        fragment.setupPriceFilter(fragment.priceFilter);
    }
}
