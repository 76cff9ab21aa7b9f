package com.weltetia.app.mall.personel;

/**
 * Opened from payment: the cleaner runs once onCreate has returned, as the newer list does.
 */
final class PayReturnTask implements Runnable {
    final MyGoodsOrderListActivity activity;

    PayReturnTask(MyGoodsOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        com.weltetia.common.CommonCleaner.clear();
    }
}
