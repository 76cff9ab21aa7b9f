/*
 * Switches between the empty view and the shop list. With visible false the list is always shown;
 * with visible true the empty view is shown only when the loader has no products.
 */
package com.weltetia.common.sample;

final class ProductVisibilityRunnable implements Runnable {
        final ShopSearchPageLoader owner;
        final boolean visible;

        ProductVisibilityRunnable(ShopSearchPageLoader shopSearchPageLoader, boolean z) {
            owner = shopSearchPageLoader;
            visible = z;
        }

        @Override
        public final void run() {
            // When visible is true but products exist, nothing changes, so a list already on
            // screen stays.
            if (visible) {
                if (owner.getAllProductList() == null || owner.getAllProductList().size() <= 0) {
                    owner.activity.emptyView.setVisibility(0);
                    owner.activity.shopListView.setVisibility(8);
                }
            } else {
                owner.activity.emptyView.setVisibility(8);
                owner.activity.shopListView.setVisibility(0);
            }
        }
    }
