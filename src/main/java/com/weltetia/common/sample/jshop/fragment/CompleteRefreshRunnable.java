/*
 * Wraps one call to onRefreshComplete on a JShopDynamicFragment's pullRefreshList in a Runnable,
 * so the call can be posted and run later.
 */
package com.weltetia.common.sample.jshop.fragment;

final class CompleteRefreshRunnable implements Runnable {
    final JShopDynamicFragment fragment;

    CompleteRefreshRunnable(JShopDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.pullRefreshList.onRefreshComplete();
    }
}
