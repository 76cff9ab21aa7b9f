/*
 * Replays the selected tab's click runnable: index 0 runs the phone tab's, 1 the game tab's, and
 * any other index does nothing.
 */
package com.weltetia.common.phonecharge;

/** 切换 Tab 后刷新当前 Tab 的子 Tab */
final class RefreshTask
    implements Runnable
{
    final PhoneChargeActivity activity;

    RefreshTask(PhoneChargeActivity phonechargeactivity)
    {
        activity = phonechargeactivity;
    }

    public final void run()
    {
        if(activity.selectedTab == 0)
        {
            new PhoneTabClickRunnable(activity).run();
        }
        else if(activity.selectedTab == 1)
        {
            new GameTabClickRunnable(activity).run();
        }
    }
}
