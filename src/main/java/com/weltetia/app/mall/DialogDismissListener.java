/*
 * Dialog button listener that dismisses the AlertDialog it was built with, whichever button fires
 * it; the DialogInterface passed to onClick is not what gets dismissed.
 */
package com.weltetia.app.mall;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
  final MainFrameActivity frameActivity;
  final AlertDialog dialog;

  DialogDismissListener(MainFrameActivity mainFrameActivity, AlertDialog alertDialog) {
    this.frameActivity = mainFrameActivity;
    this.dialog = alertDialog;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    this.dialog.dismiss();
  }
}
