/*
 * Runnable that hides the address change bar through hideAddressChangeLayout on the fill-order
 * activity when it runs.
 */
package com.weltetia.app.mall.settlement.view.activity;

/**
 * 地址变更提示条显示 3 秒后收起
 */
final class AddressTipHideTask implements Runnable {
    final NewFillOrderActivity activity;

    AddressTipHideTask(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideAddressChangeLayout();
    }
}
