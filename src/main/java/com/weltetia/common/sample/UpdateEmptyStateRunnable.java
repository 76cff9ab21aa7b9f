/*
 * Updates the search screen after a result page is parsed, using both the page and the loader's
 * accumulated list. If the loader holds items, focus moves from the search input to the list. The
 * empty view replaces the list only when both the new page and the loader have no items.
 */
package com.weltetia.common.sample;

import com.weltetia.common.sample.json.CouponListPage;

class UpdateEmptyStateRunnable implements Runnable
{
    final CouponListPage page;
    
    final SearchListLoader loader;
    
    UpdateEmptyStateRunnable(final SearchListLoader loader, final CouponListPage page) {
        super();
        this.loader = loader;
        this.page = page;
    }
    
    @Override
    public void run() {
        if (this.loader.getAllProductList() != null && this.loader.getAllProductList().size() >= 1) {
            this.loader.activity.searchInput.clearFocus();
            this.loader.activity.shopListView.requestFocus();
        }
        // Either a non-empty page or items already held by the loader keeps the list shown; an
        // empty page after earlier full pages stops at the second check.
        if (this.page.items != null && this.page.items.size() >= 1) {
            return;
        }
        if (this.loader.getAllProductList() != null && this.loader.getAllProductList().size() >= 1) {
            return;
        }
        this.loader.activity.emptyView.setVisibility(0);
        this.loader.activity.shopListView.setVisibility(8);
    }
}
