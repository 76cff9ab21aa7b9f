package com.weltetia.common.phonecharge;

import android.view.View;

final class ShareClickListener
    implements android.view.View.OnClickListener
{
    final PhoneChargeActivity activity;
    
    ShareClickListener(PhoneChargeActivity phonechargeactivity)
    {
        activity = phonechargeactivity;
    }

    public final void onClick(View view)
    {
        activity.notifyShareToFriends();
    }
}
