/*
 * Click handler that clears the address form with resetData and then calls showAreaWrongTip, so
 * the tip appears after the data has been reset.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class AddressResetClickListener implements android.view.View.OnClickListener
{
    final NewAddressBaseActivity activity;

    AddressResetClickListener(NewAddressBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.resetData();
        activity.showAreaWrongTip();
    }

}
