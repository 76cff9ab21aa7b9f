package com.weltetia.app.mall.settlement.address.view.activity;

/**
 * The save button is enabled only while the typed address is complete.
 */
final class SecondFilterOneItemClick implements Runnable {
    final NewAddressBaseActivityNew activity;

    SecondFilterOneItemClick(NewAddressBaseActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.readInputs();
        activity.confirmButton.setEnabled(activity.isAddressValid());
    }
}
