/*
 * Forwards a tap anywhere on an address row to its checkbox, which toggles and then runs
 * AddressCheckClickListener.
 */
package com.weltetia.app.mall.settlement.view.adapters;

import android.view.View;
import android.widget.CheckBox;

class RowClickListener implements View.OnClickListener {

    final AddressAdapter adapter;
    final CheckBox checkBox;

    RowClickListener(AddressAdapter adapter, CheckBox checkBox) {
        this.adapter = adapter;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        checkBox.performClick();
    }
}
