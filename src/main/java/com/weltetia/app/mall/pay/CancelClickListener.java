/*
 * Click handler for the cashier dialog's cancel button: when the dialog exists, it calls doConcel
 * on the listener if one is set, then dismisses the dialog.
 */
package com.weltetia.app.mall.pay;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

  private final CashierDialog dialog;
  
  CancelClickListener(CashierDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    if (dialog.dialog != null) {
      if (dialog.dialogListener != null) {
        dialog.dialogListener.doConcel();
      }
      dialog.dialog.dismiss();
    }
  }
}
