/*
 * Holds a reference to the address activity as its ActionCallback, and declares no callback
 * methods of its own.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class AddressActivityCallbackAdapter implements NewAddressBaseActivity.ActionCallback {
    final NewAddressBaseActivity activity;

    AddressActivityCallbackAdapter(NewAddressBaseActivity newAddressBaseActivity) {
        this.activity = newAddressBaseActivity;
    }
}
