/*
 * Item click handler for the continue-options list on the order-complete screen: it reads the
 * tapped CompleteOrderContinue from the adapter, sets completeFlag, logs the item's name as a
 * click event, then navigates with toIntent.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.entity.CompleteOrderContinue;

final class CompleteOrderItemClickListener implements AdapterView.OnItemClickListener
{

    final CompleteOrderActivity activity;

    CompleteOrderItemClickListener(CompleteOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View itemView, int pos, long id)
    {
        // Clears the pressed highlight before navigation starts.
        itemView.setPressed(false);
        // Every adapter item must be a non-null CompleteOrderContinue, because getName is called
        // on it without a check.
        CompleteOrderContinue continueInfo = (CompleteOrderContinue) parent.getAdapter().getItem(pos);
        activity.completeFlag = true;
        activity.onClickEventWithPageId("OrderFinish_YouMayChooseTo", continueInfo.getName(), "",
                "Neworder_Success");
        activity.toIntent(continueInfo);
    }
}
