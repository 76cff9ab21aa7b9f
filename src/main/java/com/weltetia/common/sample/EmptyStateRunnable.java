/*
 * Shows the activity's empty view and hides the shop list when the loader has no products, with a
 * null list counting as empty; when any product exists it changes nothing.
 */
package com.weltetia.common.sample;

final class EmptyStateRunnable implements Runnable {
        final ShopSearchPageLoader owner;

        EmptyStateRunnable(ShopSearchPageLoader shopSearchPageLoader) {
            owner = shopSearchPageLoader;
        }

        @Override
        public final void run() {
            if (owner.getAllProductList() == null || owner.getAllProductList().size() <= 0) {
                owner.activity.emptyView.setVisibility(0);
                owner.activity.shopListView.setVisibility(8);
            }
        }
    }
