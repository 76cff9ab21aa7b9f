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
    	if(PhoneChargeActivity.jumpTabType == 2 && activity.qbGameFragment != null && activity.qbGameFragment.firstTab != null)
    	{
    		activity.qbGameFragment.firstTab.performClick();
    	}
    	else if(PhoneChargeActivity.jumpTabType == 3 && activity.qbGameFragment != null && activity.qbGameFragment.secondTab != null)
    	{
    		activity.qbGameFragment.secondTab.performClick();
    	}
    }
}
