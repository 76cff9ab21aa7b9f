/*
 * A Runnable that shows the given DialogController when it runs, so the show can be handed to any
 * code that executes Runnables later.
 */
package com.weltetia.common.controller;

import com.weltetia.common.ui.DialogController;

class AddShoppingDialogShowRunnable implements Runnable {
  final ShoppingBaseController.AddShoppingListener listener;
  final DialogController dialogController;
  
  AddShoppingDialogShowRunnable(ShoppingBaseController.AddShoppingListener listener, DialogController dialogController) {
    this.listener = listener;
    this.dialogController = dialogController;
  }
  
  public void run() {
    this.dialogController.show();
  }
}
