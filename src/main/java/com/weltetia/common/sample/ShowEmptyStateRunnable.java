/*
 * Applies the loader's empty or non-empty decision to the search screen.
 */
package com.weltetia.common.sample;

class ShowEmptyStateRunnable implements Runnable
{
    final boolean empty;
    
    final SearchListLoader loader;
    
    ShowEmptyStateRunnable(final SearchListLoader loader, final boolean empty) {
        super();
        this.loader = loader;
        this.empty = empty;
    }
    
    @Override
    public void run() {
        // An empty request takes effect only while the loader holds no items, so loaded results
        // are never hidden. A non-empty request always shows the list and hides the empty view.
        if (this.empty) {
            if (this.loader.getAllProductList() == null || this.loader.getAllProductList().size() < 1) {
                this.loader.activity.emptyView.setVisibility(0);
                this.loader.activity.shopListView.setVisibility(8);
            }
        }
        else {
            this.loader.activity.emptyView.setVisibility(8);
            this.loader.activity.shopListView.setVisibility(0);
        }
    }
}
