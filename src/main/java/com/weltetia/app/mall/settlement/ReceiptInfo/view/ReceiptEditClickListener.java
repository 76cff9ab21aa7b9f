/*
 * Click handler that, only when the activity is editable, records an edit request and switches the
 * activity into edit mode; otherwise clicks are ignored.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

class ReceiptEditClickListener implements View.OnClickListener{
    final ReceiptInfoEditNewActivity activity;

    ReceiptEditClickListener(final ReceiptInfoEditNewActivity activity){
        this.activity=activity;
    }

  public void onClick(View v) {
    if (!this.activity.editable) {
      return;
    }
    this.activity.editRequested = true;
    this.activity.enterEditMode();
  }
}
