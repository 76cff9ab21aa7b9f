/*
 * Passes each click to the fragment's onValueClicked with the clicked view and the fixed argument
 * 1, as the other numbered click listeners do.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class PhoneChargeFourthClickListener implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        fragment.onValueClicked(view, 1);
    }

    final PhoneChargeFragment fragment;

    PhoneChargeFourthClickListener(PhoneChargeFragment phonechargefragment)
    {
        fragment = phonechargefragment;
    }
}
