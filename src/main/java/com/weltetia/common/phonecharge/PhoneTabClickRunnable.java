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
    	if(PhoneChargeActivity.jumpType == 0 && activity.flowChargeFragment != null && activity.flowChargeFragment.firstTab != null)
    	{
    		activity.flowChargeFragment.firstTab.performClick();
    	}
    	else if(PhoneChargeActivity.jumpType == 1 && activity.flowChargeFragment != null && activity.flowChargeFragment.secondTab != null)
    	{
    		activity.flowChargeFragment.secondTab.performClick();
    	}
    }
}
