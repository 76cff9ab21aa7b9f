package com.weltetia.common.phonecharge.phone;

import android.view.View;

/**
 * Click forwarding: calls the fragment's onValueClicked with this view and 1.
 */
final class PhoneChargeThirdClickListener implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        fragment.onValueClicked(view, 1);
    }

    final PhoneChargeFragment fragment;

    PhoneChargeThirdClickListener(PhoneChargeFragment phonechargefragment)
    {
        fragment = phonechargefragment;
    }
}
