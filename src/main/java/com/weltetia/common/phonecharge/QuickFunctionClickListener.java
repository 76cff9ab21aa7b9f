/*
 * Handles the quick function entry: it logs a click event and opens the tab menu anchored at the
 * clicked view.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class QuickFunctionClickListener
    implements android.view.View.OnClickListener
{
    final PhoneChargeActivity activity;
    
    QuickFunctionClickListener(PhoneChargeActivity phonechargeactivity)
    {
        activity = phonechargeactivity;
    }

    public void onClick(View view)
    {
        JDMtaUtils.onClickWithPageId(activity, "ChargeHomeMain_QuickFunction", getClass().getName(), "Charge_HomeMain");
        // The clicked view is passed on as the menu's anchor.
        activity.showTabMenu(view);
    }
}
