/*
 * Wraps CommonCleaner.clear() in a Runnable so it can be posted or run later.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

final class MyOrderClearTask implements Runnable {
    final MyOrderListActivity activity;

    MyOrderClearTask(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        com.weltetia.common.CommonCleaner.clear();
    }
}
