/*
 * When run, turns on the activity's submitButton if both the activity and the button exist, and
 * always sets submitEnabled to true.
 */
package com.weltetia.common.phonecharge.phone;

final class EnableButtonRunnable
    implements Runnable
{

    EnableButtonRunnable(FlowChargeFragment phonechargefragment)
    {
        fragment = phonechargefragment;
    }

    public final void run()
    {
        if(fragment.chargeActivity != null && fragment.chargeActivity.submitButton != null)
            fragment.chargeActivity.submitButton.setEnabled(true);
        fragment.submitEnabled = true;
    }

    final FlowChargeFragment fragment;
}
