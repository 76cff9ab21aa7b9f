/*
 * Click handler that dismisses the given dialog and then finishes the JumpManager's activity, so
 * one click closes both the dialog and the screen.
 */
package com.weltetia.app.mall.basic;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * Dialog dismiss listener
 */
final class DialogDismissListener implements View.OnClickListener {

  final JumpManager manager;
  final JDDialog dialog;

    DialogDismissListener(JumpManager manager, JDDialog mDialog){
      this.manager = manager;
      this.dialog = mDialog;
    }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
    manager.activity.finish();
  }
}
