/*
 * Dialog handler whose positive button dismisses the dialog and retries according to the type: 1
 * reloads the page data with initData, and 2 calls queryAchieveInfo.
 */
package com.weltetia.app.mall.more;

import android.content.DialogInterface;

import com.weltetia.common.ui.DialogController;

final class DistributionDialogListener extends DialogController {
  final DistributionPromotionActivity activity;
  final int dialogType;

  DistributionDialogListener(DistributionPromotionActivity activity, int dialogType) {
    this.activity = activity;
    this.dialogType = dialogType;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (which) {
      case DialogInterface.BUTTON_POSITIVE:
        dialog.dismiss();
        // Any other type only dismisses the dialog, and the other buttons do nothing.
        switch (dialogType) {
          case 1:
            activity.initData();
            break;
          case 2:
            activity.queryAchieveInfo();
            break;
        }
        break;
      default:
    }
  }
}
