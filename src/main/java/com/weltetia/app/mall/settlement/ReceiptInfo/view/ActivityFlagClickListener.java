/*
 * Click handler that marks the owning activity's editFlag as true on every click and never clears
 * it.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

class ActivityFlagClickListener implements View.OnClickListener{
    final ReceiptInfoEditNewActivity activity;

    ActivityFlagClickListener(final ReceiptInfoEditNewActivity activity){
        this.activity=activity;
    }

  public void onClick(View v) {
    this.activity.editFlag=true;
  }
}
