/*
 * Passes a tap on the help button to the activity's onHelpClick; it keeps only the activity.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

/** 帮助按钮点击 */
final class HelpClickListener
    implements android.view.View.OnClickListener
{
    final PhoneChargeActivity activity;

    HelpClickListener(PhoneChargeActivity phonechargeactivity)
    {
        activity = phonechargeactivity;
    }

    public final void onClick(View view)
    {
        activity.onHelpClick();
    }
}
