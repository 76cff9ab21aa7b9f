/*
 * Handles a click on the card-edit activity. It disables the clicked view, posts an EnableViewTask
 * one second later, logs the click, and opens JDCardBindActivity for a result.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.Intent;
import android.view.View;

class JdCardBindClickListener implements View.OnClickListener {
    final EditJDCardActivity activity;

    JdCardBindClickListener(EditJDCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Block repeated clicks; the view is re-enabled after a delay
        view.setEnabled(false);
        // The 1000 ms delay is the lock-out window; a tap that arrives within it lands on a
        // disabled view and has no effect.
        this.activity.post(new EnableViewTask(this, view), 1000);
        this.activity.onClickEventWithPageId("UseJDCard_NewCard", "NeworderJDCardECardInformation");
        Intent intent = new Intent(this.activity, JDCardBindActivity.class);
        // Without a current order, both extras are left out of the intent.
        if (this.activity.currentOrder != null) {
            intent.putExtra("scanMessage", this.activity.currentOrder.getIsScanMessage());
            intent.putExtra("isScanGiftGard", this.activity.currentOrder.isScanGiftGard());
        }
        // Request code 200 identifies this launch when its result comes back in onActivityResult.
        this.activity.startActivityForResult(intent, 200);
    }
}
