/*
 * Resets the activity's pendingSelection flag when the install-date popup closes, undoing the true
 * value set when it opened.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.widget.PopupWindow;

final class InstallDateDismissListener implements PopupWindow.OnDismissListener {
   final InstallDateClickListener clickListener;

   InstallDateDismissListener(InstallDateClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void onDismiss() {
      this.clickListener.activity.pendingSelection = false;
   }
}
