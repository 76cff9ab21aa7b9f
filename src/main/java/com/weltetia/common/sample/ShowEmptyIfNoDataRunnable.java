/*
 * Switches the search screen to its empty view and hides the list, but only when the loader holds
 * no items; if any item is loaded, nothing changes.
 */
package com.weltetia.common.sample;

class ShowEmptyIfNoDataRunnable implements Runnable
{
    final SearchListLoader loader;
    
    ShowEmptyIfNoDataRunnable(final SearchListLoader loader) {
        super();
        this.loader = loader;
    }
    
    @Override
    public void run() {
        if (this.loader.getAllProductList() == null || this.loader.getAllProductList().size() < 1) {
            this.loader.activity.emptyView.setVisibility(0);
            this.loader.activity.shopListView.setVisibility(8);
        }
    }
}
