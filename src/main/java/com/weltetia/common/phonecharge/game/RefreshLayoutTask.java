/*
 * Re-evaluates the fragment's submit state; GameProductListTask posts it only when a run reaches
 * its end.
 */
package com.weltetia.common.phonecharge.game;

final class RefreshLayoutTask implements Runnable {
    final GameProductListTask productListTask;

    RefreshLayoutTask(GameProductListTask productListTask) {
        this.productListTask = productListTask;
    }

    @Override
    public final void run() {
        productListTask.requestListener.fragment.updateSubmitState();
    }
}
