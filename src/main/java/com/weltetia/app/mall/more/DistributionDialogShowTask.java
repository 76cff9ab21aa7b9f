/*
 * Runnable that shows the given DialogController when it runs, so a caller can post the dialog's
 * display instead of showing it directly.
 */
package com.weltetia.app.mall.more;

import com.weltetia.common.ui.DialogController;

final class DistributionDialogShowTask implements Runnable {
  final DistributionPromotionActivity activity;
  final DialogController dialogController;

  DistributionDialogShowTask(DistributionPromotionActivity activity, DialogController dialogController) {
    this.activity = activity;
    this.dialogController = dialogController;
  }

  @Override
  public final void run() {
    dialogController.show();
  }
}
