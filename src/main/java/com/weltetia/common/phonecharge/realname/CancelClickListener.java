/*
 * Cancelling the real-name prompt clears the auth-page flag, closes the dialog and unchecks the
 * box that opened it.
 */
package com.weltetia.common.phonecharge.realname;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

final class CancelClickListener
  implements View.OnClickListener
{
  final Dialog dialog;
  final CheckBox checkBox;

  CancelClickListener(Dialog dialog, CheckBox checkBox)
  {
    this.dialog = dialog;
    this.checkBox = checkBox;
  }

  public void onClick(View view)
  {
    RealNameDialogHelper.authPageOpened = false;
    this.dialog.dismiss();
    this.checkBox.setChecked(false);
  }
}
