/*
 * Asks the owning NextPageLoader for its next page, but only when it has an adapter view whose
 * child count is at least the number of shown items.
 */
package com.weltetia.common.utils;

final class CheckNextPageRunnable implements Runnable {

    final NextPageLoader owner;
    
    CheckNextPageRunnable(NextPageLoader owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        if(owner.adapterView != null && owner.showItemList.size() <= owner.adapterView.getChildCount()) {
            owner.tryShowNextPage();
        }
    }
}
