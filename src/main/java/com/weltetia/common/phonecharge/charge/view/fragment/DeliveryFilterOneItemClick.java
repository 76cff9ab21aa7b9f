package com.weltetia.common.phonecharge.charge.view.fragment;

import android.view.View;

/**
 * A tap on the QQ number field: its cached accounts drop down.
 */
final class DeliveryFilterOneItemClick implements View.OnClickListener {
    final QQGameChargeFragment fragment;

    DeliveryFilterOneItemClick(QQGameChargeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if (fragment.qqAccountInput.getAdapter() != null && fragment.qqAccountInput.getText().length() == 0) {
            fragment.qqAccountInput.showDropDown();
        }
    }
}
