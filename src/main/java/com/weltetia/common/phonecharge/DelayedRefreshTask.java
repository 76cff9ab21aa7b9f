/*
 * When run, it makes the activity's helpText view clickable again; it keeps no state besides the
 * activity.
 */
package com.weltetia.common.phonecharge;

/** 恢复帮助按钮可点击 */
final class DelayedRefreshTask
    implements Runnable
{
    final PhoneChargeActivity activity;

    DelayedRefreshTask(PhoneChargeActivity phonechargeactivity)
    {
        activity = phonechargeactivity;
    }

    public final void run()
    {
        activity.helpText.setEnabled(true);
    }
}
