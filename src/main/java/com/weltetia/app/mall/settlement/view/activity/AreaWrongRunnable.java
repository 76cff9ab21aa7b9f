package com.weltetia.app.mall.settlement.view.activity;

/**
 * The saved region was re-zoned or lacks its town: it is marked to be chosen again and the region
 * picker opens.
 */
final class AreaWrongRunnable implements Runnable {
    final NewAddressBaseActivity activity;

    AreaWrongRunnable(NewAddressBaseActivity newAddressBaseActivity) {
        this.activity = newAddressBaseActivity;
    }

    @Override
    public final void run() {
        this.activity.isAddressChanged = true;
        this.activity.post(new AddressDialogTask(this.activity));
    }
}
