/*
 * Runnable that opens the new-address dialog; EmptyAddressCheckListener posts it when the user has
 * no saved address.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class NewAddressSettingTask implements Runnable {
    final NewFillOrderActivity activity;

    NewAddressSettingTask(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showNewAddressSettingDialog();
    }
}
