/*
 * Applies one page's response on the loader's handler. A destroyed loader only clears its loading
 * flag. A null list stops paging, reports the request end without the error flag and restores a
 * page number lost to a reset. Any other list is judged, shown and counted.
 */
package com.weltetia.app.mall.utils;

import java.util.ArrayList;

final class PageResultRunnable implements Runnable {


    final RecyclerPageLoader loader;
    final ArrayList itemList;

    PageResultRunnable(RecyclerPageLoader loader,ArrayList itemList) {
        this.loader = loader;
        this.itemList = itemList;
    }

    @Override
    public final void run() {
        if (loader.isDestoryed) {
            loader.isLoading = false;
            return;
        }
        if (itemList == null) {
            loader.isLoading = false;
            loader.isPaging = false;
            loader.onPageRequestEnd(false);
            if (loader.lastPageNo > 1 && loader.pageNo == 1) {
                loader.pageNo = loader.lastPageNo;
            }
            return;
        }
        loader.judgeIsLastPage(itemList);
        boolean shown = loader.showNextPageData(itemList);
        loader.onOnePageEnd(loader.loadedLastPage);
        // Example: with pageSize 10 and pageNo 2, ten shown items are not the last page, so pageNo
        // becomes 3. Seven items would be the last page, and pageNo would stay 2.
        if (shown && !loader.loadedLastPage) {
            loader.pageNo++;
        }
        loader.isLoading = false;
    }
}
