/*
 * Starts sharing to friends from the charge success screen when the share button is clicked.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

final class ShareClickListener
    implements android.view.View.OnClickListener
{
    final PhoneChargeSuccessActivity activity;
    
    ShareClickListener(PhoneChargeSuccessActivity phonechargeactivity)
    {
        activity = phonechargeactivity;
    }

    public final void onClick(View view)
    {
        activity.notifyShareToFriends();
    }
}
