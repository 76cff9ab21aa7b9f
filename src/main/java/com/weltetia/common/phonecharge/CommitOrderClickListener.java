/*
 * Routes a tap to the fragment of the open tab: tab 0 calls the phone fragment's refreshOnShow,
 * and tab 1 calls the game fragment's refreshTab. Any other tab, or a fragment not yet created,
 * makes the tap do nothing.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

/** 提交订单按钮点击，交给当前 Tab 的 fragment */
final class CommitOrderClickListener
    implements android.view.View.OnClickListener
{
    final PhoneChargeActivity activity;

    CommitOrderClickListener(PhoneChargeActivity phonechargeactivity)
    {
        activity = phonechargeactivity;
    }

    public final void onClick(View view)
    {
        if(activity.selectedTab == 0 && activity.phoneFragment != null)
        {
            activity.phoneFragment.refreshOnShow();
        }
        else if(activity.selectedTab == 1 && activity.qbGameFragment != null)
        {
            activity.qbGameFragment.refreshTab();
        }
    }
}
