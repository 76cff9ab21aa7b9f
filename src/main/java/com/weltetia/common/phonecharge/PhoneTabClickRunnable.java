package com.weltetia.common.phonecharge;

/** Tab 颗粒度点击的回调器 */
final class PhoneTabClickRunnable
    implements Runnable
{
    final PhoneChargeActivity activity;

    PhoneTabClickRunnable(PhoneChargeActivity phonechargeactivity)
    {
        activity = phonechargeactivity;
    }

    public final void run()
    {
    	if(PhoneChargeActivity.jumpTabType == 0 && activity.phoneFragment != null && activity.phoneFragment.firstTab != null)
    	{
    		activity.phoneFragment.firstTab.performClick();
    	}
    	else if(PhoneChargeActivity.jumpTabType == 1 && activity.phoneFragment != null && activity.phoneFragment.secondTab != null)
    	{
    		activity.phoneFragment.secondTab.performClick();
    	}
    }
}
