/*
 * Clears the activity's pendingSelection flag when the large-goods send-date popup closes, undoing
 * the flag its click listener set on opening, whether or not a date was picked.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.widget.PopupWindow;

final class BigGoodsDateDismissListener implements PopupWindow.OnDismissListener {
   final BigGoodsDateClickListener clickListener;

   BigGoodsDateDismissListener(BigGoodsDateClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void onDismiss() {
      this.clickListener.activity.pendingSelection = false;
   }
}
