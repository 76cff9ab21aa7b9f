/*
 * Forwards each click to the fragment's onValueClicked with the clicked view and the constant 1.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class PhoneChargeSecondClickListener implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        fragment.onValueClicked(view, 1);
    }

    final PhoneChargeFragment fragment;

    PhoneChargeSecondClickListener(PhoneChargeFragment phonechargefragment)
    {
        fragment = phonechargefragment;
    }
}
