/*
 * Switches EditJDCardActivity between its two card tabs, which share mListView. Before switching
 * it saves the first visible row of the tab being left into eGiftSelection or giftSelection,
 * records the click event, and refreshes the list; tapping the tab already shown does nothing.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;

final class PaymentTabClickListener implements View.OnClickListener
{
    final EditJDCardActivity activity;


    PaymentTabClickListener(EditJDCardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.select_coupon_no_canuse:
                if (activity.eCardTabSelected)
                {
                    // Read before selectNoCanUseTab and updateListView run, while eCardTabSelected
                    // is still true.
                    activity.eGiftSelection = activity.mListView.getFirstVisiblePosition();

                    activity.selectNoCanUseTab();
                    activity.onClickEventWithPageId("UseJDCard_JDCardTab", "NeworderJDCardECardInformation");
                    activity.updateListView(activity.mListView);
                }
                break;
            case R.id.select_coupon_canuse:
                if (!activity.eCardTabSelected)
                {
                    // The same order as above: the row is saved into giftSelection while
                    // eCardTabSelected is still false.
                    activity.giftSelection = activity.mListView.getFirstVisiblePosition();
                    activity.selectCanUseTab();
                    activity.onClickEventWithPageId("UseJDCard_EcardTab", "NeworderJDCardECardInformation");
                    activity.updateListView(activity.mListView);
                }
                break;
            default:
                break;
        }
    }
}
