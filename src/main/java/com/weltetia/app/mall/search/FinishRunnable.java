/*
 * Finishes the editor activity; PicSearchResultListener posts it with a delay of 200, after the
 * runnable that opens the result list.
 */
package com.weltetia.app.mall.search;

final class FinishRunnable implements Runnable {
    final PicSearchResultListener outer;

    FinishRunnable(PicSearchResultListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.finish();
    }
}
