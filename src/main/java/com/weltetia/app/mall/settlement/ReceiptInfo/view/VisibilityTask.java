/*
 * Runnable that applies a fixed visibility value to one LinearLayout when run, so the change can
 * be scheduled as a task instead of applied immediately.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.widget.LinearLayout;

class VisibilityTask implements Runnable{
    final ReceiptInfoEditNewActivity activity;
    final LinearLayout layout;
    final int visibility;
    VisibilityTask(final ReceiptInfoEditNewActivity activity,final LinearLayout layout,final int visibility){
        this.activity=activity;
        this.layout=layout;
        this.visibility=visibility;
    }

  public void run() {
    this.layout.setVisibility(this.visibility);
  }
}
