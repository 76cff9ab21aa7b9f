/*
 * Hands one page's parsed list to the loader on its handler. A destroyed loader only has its
 * loading flag cleared. A null list counts as a failure, which stops paging, calls
 * onLoadFinished(false) and restores the saved page number. Any other list goes to onPageResult.
 */
package com.weltetia.app.mall.utils;

import java.util.ArrayList;

class PageResultTask implements Runnable {

    final RecyclerViewPageLoader loader;
    final ArrayList list;

    PageResultTask(RecyclerViewPageLoader loader, ArrayList list) {
        this.loader = loader;
        this.list = list;
    }

    @Override
    public void run() {
        if (loader.isDestoryed) {
            loader.isLoading = false;
        } else if (list == null) {
            loader.isLoading = false;
            loader.isPaging = false;
            loader.onLoadFinished(false);
            if (loader.savedPageNo > 1 && loader.pageNo == 1) // 第一页出错时恢复之前的页号
                loader.pageNo = loader.savedPageNo;
        } else {
            loader.onPageResult(list);
            loader.isLoading = false;
        }
    }
}
