/*
 * Re-enables the filter button of MyOrderFilterClickListener by setting its flag back to true when
 * this posted task runs.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

final class FilterClickResetTask implements Runnable {
    final MyOrderFilterClickListener clickListener;

    FilterClickResetTask(MyOrderFilterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        clickListener.flag = true;
    }
}
