/*
 * Sets OrderButtonClickListener2's flag back to true, so its button accepts taps again.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

final class ResetClickFlagRunnable implements Runnable {
    final OrderButtonClickListener2 parent;

    ResetClickFlagRunnable(OrderButtonClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.flag = true;
    }
}
