/*
 * Runs on the loader's handler after a request error: reports the error, and if page one failed,
 * restores the page number that resetData saved.
 */
package com.weltetia.app.mall.utils;

class PageErrorTask implements Runnable {

    final RecyclerViewPageLoader loader;

    PageErrorTask(RecyclerViewPageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.onLoadFinished(true);
        if (loader.savedPageNo > 1 && loader.pageNo == 1) // 第一页出错时恢复之前的页号
            loader.pageNo = loader.savedPageNo;
    }
}
