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
    	if(PhoneChargeActivity.jumpType == 2 && activity.gameChargeFragment != null && activity.gameChargeFragment.firstTab != null)
    	{
    		activity.gameChargeFragment.firstTab.performClick();
    	}
    	else if(PhoneChargeActivity.jumpType == 3 && activity.gameChargeFragment != null && activity.gameChargeFragment.secondTab != null)
    	{
    		activity.gameChargeFragment.secondTab.performClick();
    	}
    }
}
