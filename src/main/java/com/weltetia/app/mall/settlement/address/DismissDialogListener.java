/*
 * Click listener that cancels the dialog it was built with, used to close a dialog from its
 * button.
 */
package com.weltetia.app.mall.settlement.address;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DismissDialogListener implements View.OnClickListener
{
  final JDDialog dialog;

  DismissDialogListener(JDDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
    this.dialog.cancel();
  }
}
