/*
 * Runnable that removes the carousel header from GoodActivity's list; RestoreHeaderTask adds it
 * back when one header remains.
 */
package com.weltetia.app.mall.select;

final class RemoveHeaderTask implements Runnable {
    final GoodActivity goodActivity;

    RemoveHeaderTask(GoodActivity goodActivity) {
        this.goodActivity = goodActivity;
    }

    @Override
    public final void run() {
        goodActivity.listView.removeHeaderView(goodActivity.carouselView);
    }
}
