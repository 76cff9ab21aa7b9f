/*
 * Simulates a tap on the phone fragment's subtab that the static jumpTabType selects. Value 0
 * clicks phoneBtn and 1 clicks flowBtn. Any other value, or a fragment or button not yet created,
 * does nothing.
 */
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
    	if(PhoneChargeActivity.jumpTabType == 0 && activity.phoneFragment != null && activity.phoneFragment.phoneBtn != null)
    	{
    		activity.phoneFragment.phoneBtn.performClick();
    	}
    	else if(PhoneChargeActivity.jumpTabType == 1 && activity.phoneFragment != null && activity.phoneFragment.flowBtn != null)
    	{
    		activity.phoneFragment.flowBtn.performClick();
    	}
    }
}
