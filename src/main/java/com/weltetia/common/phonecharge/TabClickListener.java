/*
 * Handles a click on a main tab. For tab 0 or 1 it restores the last chosen subtab into the static
 * jumpTabType, with defaults 0 and 2, and tabs 2 and 3 record a click event. The tab is then
 * selected before its content is shown, so the restored subtab is already set when the content
 * appears.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

import com.weltetia.common.phonecharge.data.PreferenceStore;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class TabClickListener
    implements android.view.View.OnClickListener
{
    final PhoneChargeActivity activity;
    final int tabIndex;

    TabClickListener(PhoneChargeActivity phonechargeactivity,int i)
    {
        activity = phonechargeactivity;
        tabIndex = i;
    }

    public final void onClick(View v)
    {
    	if(tabIndex == 0)
    	{
    		PhoneChargeActivity.jumpTabType = PreferenceStore.getInstanceWithName(activity, PreferenceStore.mainPrefsName).getInt("phone_flow_currentTabIndex1", 0);
    	}
    	else if(tabIndex == 1)
    	{
    		PhoneChargeActivity.jumpTabType = PreferenceStore.getInstanceWithName(activity, PreferenceStore.mainPrefsName).getInt("qq_game_currentTabIndex1", 2);
    	}
        else if(tabIndex == 2)
        {
            JDMtaUtils.onClickWithPageId(activity, "Recharge_OilCardTabA", getClass().getName(), "Charge_HomeMain");
        }
        else if(tabIndex == 3)
        {
            JDMtaUtils.onClickWithPageId(activity, "Recharge_ChargeLifeTab", getClass().getName(), "Charge_HomeMain");
        }
        activity.setSelectedTab(tabIndex);
        activity.showTabContent(tabIndex);
    }
}
