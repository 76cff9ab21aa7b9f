/*
 * Item-click handler for the you-may-choose-to list. It reads the tapped CompleteOrderContinue
 * from the adapter, marks the activity as having had a continue click, logs the item name and
 * hands the item to the activity.
 */
package com.weltetia.app.mall.settlement.CompleteOrder;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.entity.CompleteOrderContinue;

class ContinueItemClickListener implements AdapterView.OnItemClickListener {
    final CompleteOrderActivity activity;

    ContinueItemClickListener(CompleteOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears the row's pressed state so it does not stay highlighted.
        view.setPressed(false);
        CompleteOrderContinue orderContinue = (CompleteOrderContinue) parent.getAdapter().getItem(position);
        // The flag only moves from false to true here, so repeated taps leave it set.
        if (!activity.continueItemClicked) {
            activity.continueItemClicked = true;
        }
        activity.onClickEventWithPageId("OrderFinish_YouMayChooseTo", ((CompleteOrderContinue)orderContinue).getName(), "","Neworder_Success");
        activity.handleContinue(orderContinue);
    }
}
