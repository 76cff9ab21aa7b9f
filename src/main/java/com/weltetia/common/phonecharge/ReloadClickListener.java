/*
 * Reloads the fragment for the current tab.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

/** 重新发送接口请求 */
final class ReloadClickListener
    implements android.view.View.OnClickListener
{
    final PhoneChargeActivity activity;
    
    ReloadClickListener(PhoneChargeActivity phonechargeactivity)
    {
        activity = phonechargeactivity;
    }

    public final void onClick(View view)
    {
        // Only tabs 0 (phone) and 1 (QQ/game) can reload; other tabs, or a fragment not yet
        // created, ignore the click.
        if(activity.currentTab == 0 && activity.phoneFragment != null)
        {
        	activity.phoneFragment.reload();
        }
        else if(activity.currentTab == 1 && activity.qbGameFragment != null)
        {
        	activity.qbGameFragment.reload();
        }
    }
}
