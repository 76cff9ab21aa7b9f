package com.weltetia.app.mall.more;

import com.weltetia.common.ui.DialogClickListenerBase;

/**
 * Shows dialogController only when this runnable is executed, e.g. after being posted.
 */
final class DistributionDialogShowTask implements Runnable {
  final DistributionPromotionActivity activity;
  final DialogClickListenerBase dialogController;

  DistributionDialogShowTask(DistributionPromotionActivity activity, DialogClickListenerBase dialogController) {
    this.activity = activity;
    this.dialogController = dialogController;
  }

  @Override
  public final void run() {
    dialogController.show();
  }
}
