/*
 * Passes clicks on the title bar's back button to the activity's onTitleBack.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

final class TitleBackClickListener
    implements android.view.View.OnClickListener
{
    final PhoneChargeActivity activity;
    
    TitleBackClickListener(PhoneChargeActivity phonechargeactivity)
    {
        activity = phonechargeactivity;
    }

    public final void onClick(View view)
    {
        activity.onTitleBack();
    }
}
