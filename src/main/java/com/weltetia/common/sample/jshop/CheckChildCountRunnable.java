/*
 * Asks the loader to try the next page when the shown list holds no more items than the adapter
 * view has children, meaning the content does not overflow one screen.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.corelib.utils.Log;

/**
 * 检查项目总数，不足一屏时加载下一页
 */
final class CheckChildCountRunnable implements Runnable {

    final NextPageLoader4Main loader;

    // 构造
    CheckChildCountRunnable(final NextPageLoader4Main loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // Does nothing while no adapter view is attached.
        if (loader.adapterView != null && loader.mJshopMainList.size() <= loader.adapterView
                .getChildCount()) {
            Log.d("jshoplog", "showItemList.size() <= adapterView.getChildCount()");
            loader.tryShowNextPage();
        }
    }

}
