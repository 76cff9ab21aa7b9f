/*
 * Asks the owning NextPageLoader4ProductList for its next page, but only when its adapter view
 * exists and has at least as many children as there are shown items.
 */
package com.weltetia.common.utils;

final class CheckNextProductPageRunnable implements Runnable {

    final NextPageLoader4ProductList owner;

    CheckNextProductPageRunnable(NextPageLoader4ProductList owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.adapterView != null
                && owner.showItemList.size() <= owner.adapterView.getChildCount()) {
            owner.tryShowNextPage();
        }

    }

}
