/*
 * Scroll callbacks for a NextPageLoader: reaching the end loads the next page unless the loader is
 * finishing or has loaded its last page. A fling sets the loader's isFling flag, and a stop clears
 * both touch flags, then runs a deferred adapter refresh and afterScrollStop.
 */
package com.weltetia.common.utils;

final class NextPageScrollListener extends NextPageLoader.OnScrollLastListener {

    final NextPageLoader onwer;
    
    NextPageScrollListener(NextPageLoader onwer) {
        // OnScrollLastListener is an inner class of NextPageLoader, so its constructor needs the
        // loader as enclosing instance.
        onwer.super();
        this.onwer = onwer;
    }
    
    @Override
    public final void onScrollLast() {
        if (!onwer.isFinishing && !onwer.isLoadedLastPage()) {
            onwer.tryShowNextPage();
        }
    }
    
    @Override
    public final void onFling() {
        onwer.isFling = true;
    }
    
    @Override
    public final void onScrollStop() {
        onwer.isHolding = false;
        onwer.isFling = false;
        if (!onwer.isFinishing) {
            // hasNotify marks a data change that was held back during the scroll; it is cleared
            // before notifying so the refresh runs once.
            if (onwer.hasNotify) {
                onwer.hasNotify = false;
                if (null != onwer.adapter) {
                    onwer.adapter.notifyDataSetChanged();
                }
            }
            afterScrollStop();
        }
    }
}
