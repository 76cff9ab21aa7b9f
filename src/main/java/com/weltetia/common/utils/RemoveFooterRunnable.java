/*
 * Takes the loading footer off the loader's adapter and sets needFooterView, so the footer can be
 * added again later.
 */
package com.weltetia.common.utils;

final class RemoveFooterRunnable implements Runnable {

    final NextPageLoader owner;

    RemoveFooterRunnable(NextPageLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.adapter.removeFooterView(owner.loadingView);
        owner.needFooterView = true;
    }
}
