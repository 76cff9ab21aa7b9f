/*
 * Runnable that calls showAddressTip on the fill-order activity, so the tip can be posted to
 * appear later.
 */
package com.weltetia.app.mall.settlement.view.activity;

/**
 * 地址更新后显示地址变更提示条
 */
final class AddressTipTask implements Runnable {
    final NewFillOrderActivity activity;

    AddressTipTask(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showAddressTip();
    }
}
