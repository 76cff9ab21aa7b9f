/*
 * Posted after a failed page request, this reports the error to the loader and restores a later
 * page number that a reset had dropped back to 1.
 */
package com.weltetia.app.mall.utils;

final class PageErrorRunnable implements Runnable {

    final RecyclerPageLoader loader;

    PageErrorRunnable(RecyclerPageLoader recyclerPageLoader) {
        this.loader = recyclerPageLoader;
    }

    @Override
    public final void run() {
        loader.onPageRequestEnd(true);
        if (loader.lastPageNo > 1 && loader.pageNo == 1) {
            loader.pageNo = loader.lastPageNo;
        }
    }
}
