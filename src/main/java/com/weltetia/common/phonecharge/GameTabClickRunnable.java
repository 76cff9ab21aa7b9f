/*
 * Simulates a tap on the QQ/game fragment's subtab that the static jumpTabType selects. Value 2
 * clicks qbTab and 3 clicks gameTabText. Any other value, or a fragment or view that is not yet
 * created, does nothing.
 */
package com.weltetia.common.phonecharge;

/** Tab 颗粒度点击的回调器（网游） */
final class GameTabClickRunnable
    implements Runnable
{
    final PhoneChargeActivity activity;
    
    GameTabClickRunnable(PhoneChargeActivity phonechargeactivity)
    {
        activity = phonechargeactivity;
    }

    public final void run()
    {
    	if(PhoneChargeActivity.jumpTabType == 2 && activity.qbGameFragment != null && activity.qbGameFragment.qbTab != null)
    	{
    		activity.qbGameFragment.qbTab.performClick();
    	}
    	else if(PhoneChargeActivity.jumpTabType == 3 && activity.qbGameFragment != null && activity.qbGameFragment.gameTabText != null)
    	{
    		activity.qbGameFragment.gameTabText.performClick();
    	}
    }
}
