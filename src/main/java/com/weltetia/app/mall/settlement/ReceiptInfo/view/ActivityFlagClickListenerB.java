/*
 * Click handler that sets the owning activity's editFlag to true on every click, the same effect
 * as ActivityFlagClickListener.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

class ActivityFlagClickListenerB implements View.OnClickListener{
    final ReceiptInfoEditNewActivity activity;

    ActivityFlagClickListenerB(final ReceiptInfoEditNewActivity activity){
        this.activity=activity;
    }

  public void onClick(View v) {
    this.activity.editFlag=true;
  }
}
