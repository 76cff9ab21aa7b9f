package com.weltetia.common.controller;

import com.weltetia.common.ui.DialogController;

class AddShoppingDialogShowRunnableAlt implements Runnable {
  final ShoppingBaseController.AddShoppingListener this$0;
  final DialogController val$dialogController;
  
  AddShoppingDialogShowRunnableAlt(ShoppingBaseController.AddShoppingListener listener, DialogController dialogController) {
    this.this$0 = listener;
    this.val$dialogController = dialogController;
  }
  
  /**
   * Wraps show() in a Runnable so the dialog can be shown through a post.
   */
  public void run() {
    this.val$dialogController.show();
  }
}
