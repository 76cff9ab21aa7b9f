/*
 * Handles button clicks on the add-to-cart dialog. On the positive button it uses the listener's
 * isFromPD and isFromCar flags to pick one of three outcomes: finish the activity, or open one of
 * two cart pages through the shared ShoppingBaseController.iCommon.
 */
package com.weltetia.common.controller;

import android.content.DialogInterface;

import com.weltetia.common.ui.DialogController;

class AddShoppingCartDialogController extends DialogController {
  final ShoppingBaseController.AddShoppingListener listener;
  
  AddShoppingCartDialogController(ShoppingBaseController.AddShoppingListener listener) {
    super();
    this.listener = listener;
  }
  
  /**
   * The negative button only dismisses. The positive one navigates and then dismisses
   * alertDialog. Any other value returns.
   */
  public void onClick(DialogInterface dialog, int which) {
    switch (which) {
      default:
        return;
      case DialogInterface.BUTTON_NEGATIVE:
        dialog.dismiss();
        return;
      case DialogInterface.BUTTON_POSITIVE:
        break;
    } 
    // When iCommon is null nothing is opened, but alertDialog is still dismissed below.
    if (ShoppingBaseController.iCommon != null)
      if (this.listener.isFromPD) {
        // When both flags are set, the current activity is finished instead of a cart page being
        // opened.
        if (this.listener.isFromCar) {
          this.listener.myActivity.finish();
        } else {
          ShoppingBaseController.iCommon.goToShoppingCartPageSingle(this.listener.myActivity);
        } 
      } else {
        ShoppingBaseController.iCommon.goToShoppingCartPage(this.listener.myActivity, true);
      }  
    this.alertDialog.dismiss();
  }
}
