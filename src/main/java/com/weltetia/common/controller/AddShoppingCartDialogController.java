package com.weltetia.common.controller;

import android.content.DialogInterface;

import com.weltetia.common.ui.DialogController;

class AddShoppingCartDialogController extends DialogController {
  final ShoppingBaseController.AddShoppingListener this$0;
  
  AddShoppingCartDialogController(ShoppingBaseController.AddShoppingListener listener) {
    super();
    this.this$0 = listener;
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
    if (ShoppingBaseController.iCommon != null)
      if (this.this$0.isFromPD) {
        if (this.this$0.isFromCar) {
          this.this$0.myActivity.finish();
        } else {
          ShoppingBaseController.iCommon.goToShoppingCartPageSingle(this.this$0.myActivity);
        } 
      } else {
        ShoppingBaseController.iCommon.goToShoppingCartPage(this.this$0.myActivity, true);
      }  
    this.alertDialog.dismiss();
  }
}
