/*
 * Closes the flow order list screen when the back control is clicked.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

class FlowListBackListener
    implements android.view.View.OnClickListener
{
    final PhoneChargeFlowListActivity activity;
    
    FlowListBackListener(PhoneChargeFlowListActivity phonechargeflowlistactivity)
    {
        activity = phonechargeflowlistactivity;
    }

    public void onClick(View view)
    {
        // Ends the activity, which returns to the previous screen.
        activity.finish();
    }
}
