/*
 * Answers the dialog shown when the user leaves payment in CashierDeskActivity, and logs a click
 * event whose name depends on whether fromActivity is "1". Confirming dismisses the dialog, then
 * opens the order list when fromActivity is "1" and otherwise finishes the activity. Cancelling
 * only dismisses the dialog.
 */
package com.weltetia.app.mall.pay;

import com.weltetia.common.utils.pay.PayConfirmCallback;

final class PayBackDialogListener implements PayConfirmCallback {

  private final CashierDeskActivity activity;

  PayBackDialogListener(CashierDeskActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doConfirm() {
    String event = "1".equals(activity.fromActivity) ? "JDcheckout_SettlementBackConfirm" : "JDcheckout_PayBackConfirm";
    activity.onClickEvent(event);
    if (activity.dialogUtils != null) {
      activity.dialogUtils.dismiss();
    }
    if ("1".equals(activity.fromActivity)) {
      activity.jumpToOrderList();
    } else {
      activity.finish();
    }
  }

  @Override
  public void doConcel() {
    String event = "1".equals(activity.fromActivity) ? "JDcheckout_SettlementBackCancel" : "JDcheckout_PayBackCancel";
    activity.onClickEvent(event);
    if (activity.dialogUtils != null) {
      activity.dialogUtils.dismiss();
    }
  }

}
