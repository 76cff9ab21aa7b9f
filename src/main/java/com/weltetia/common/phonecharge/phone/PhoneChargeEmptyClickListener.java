/*
 * A click listener that does nothing. Setting it still makes a view clickable, so that view
 * consumes the taps made on it.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class PhoneChargeEmptyClickListener implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
    }

    final PhoneChargeFragment fragment;

    PhoneChargeEmptyClickListener(PhoneChargeFragment phonechargefragment)
    {
        fragment = phonechargefragment;
    }
}
