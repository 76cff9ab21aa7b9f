package com.weltetia.common.phonecharge.phone;

import android.view.View;

/**
 * Forwards a click to the fragment's onValueClicked with the clicked view and 1.
 */
final class PhoneChargeFirstClickListener implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View view) {
        fragment.onValueClicked(view, 1);
    }

    final PhoneChargeFragment fragment;

    PhoneChargeFirstClickListener(PhoneChargeFragment phonechargefragment) {
        fragment = phonechargefragment;
    }
}
