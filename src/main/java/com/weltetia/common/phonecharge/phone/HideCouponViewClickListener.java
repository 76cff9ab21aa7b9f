/*
 * Hides the fragment's phoneListView on click. The null check lets the click be ignored while that
 * view is unset.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class HideCouponViewClickListener implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View view) {
        if (fragment.phoneListView != null) {
            fragment.phoneListView.setVisibility(View.GONE);
        }
    }

    final PhoneChargeFragment fragment;

    HideCouponViewClickListener(PhoneChargeFragment phonechargefragment) {
        fragment = phonechargefragment;
    }
}
