/*
 * Opens JDCardBindActivity from EditJDCardActivity for a result with request code 200, passing
 * scan flags from the current order. The tapped view is disabled and NewJDCardEnableRunnable is
 * posted to turn it back on after 1000 ms, so taps within that window are not delivered.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.Intent;
import android.view.View;

final class NewJDCardClickListener implements View.OnClickListener
{
    final EditJDCardActivity activity;


    NewJDCardClickListener(EditJDCardActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Block repeated taps until the delayed runnable re-enables the view
        v.setEnabled(false);
        activity.post(new NewJDCardEnableRunnable(this, v), 1000);
        activity.onClickEventWithPageId("UseJDCard_NewCard", "NeworderJDCardECardInformation");
        Intent localIntent = new Intent(activity, JDCardBindActivity.class);
        // Without a current order the intent is sent with no extras.
        if (activity.currentOrder != null)
        {
            localIntent.putExtra("scanMessage", activity.currentOrder.getIsScanMessage());
            localIntent.putExtra("isScanGiftGard", activity.currentOrder.isScanGiftGard());
        }
        activity.startActivityForResult(localIntent, 200);
    }
}
