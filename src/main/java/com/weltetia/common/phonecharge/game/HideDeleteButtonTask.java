/*
 * Hides delete_click. GameProductListTask posts it with a delay argument of 500 at the start of
 * every run, before any response check.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class HideDeleteButtonTask implements Runnable {
    final GameProductListTask productListTask;

    HideDeleteButtonTask(GameProductListTask productListTask) {
        this.productListTask = productListTask;
    }

    @Override
    public final void run() {
        productListTask.requestListener.fragment.delete_click.setVisibility(View.GONE);
    }
}
