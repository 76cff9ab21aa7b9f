/*
 * Each change of the checkbox is copied straight into the form activity's field;
 * AddressMtaClickListener reads the checkbox itself, not this field.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.widget.CompoundButton;

/**
 * Keeps addressDefault equal to the checkbox's latest checked state.
 */
final class DefaultCheckChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final EditOrderAddressActivityNew activity;

    DefaultCheckChangeListener(EditOrderAddressActivityNew editOrderAddressActivity) {
        activity = editOrderAddressActivity;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.addressDefault = isChecked;
    }
}
