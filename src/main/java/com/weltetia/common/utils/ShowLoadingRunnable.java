/*
 * Turns the loader's loading view on or off; the chosen state is fixed when the runnable is built.
 */
package com.weltetia.common.utils;

final class ShowLoadingRunnable implements Runnable {

    final NextPageLoader4ProductList owner;
    final boolean showLoading;

    ShowLoadingRunnable(NextPageLoader4ProductList owner, boolean showLoading) {
        this.owner = owner;
        this.showLoading = showLoading;
    }

    @Override
    public final void run() {

        if (showLoading) {
            // The loading view is shown only when some items are already listed; hiding happens in
            // every case.
            if (owner.showItemList != null && owner.showItemList.size() > 0) {
                owner.showLoadingView(true);
            }
        } else {
            owner.showLoadingView(false);
        }
    }
}
