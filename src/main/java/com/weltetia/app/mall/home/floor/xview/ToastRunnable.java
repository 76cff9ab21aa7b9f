/*
 * Shows the stored message as a toast through ToastUtils when posted and run.
 */
package com.weltetia.app.mall.home.floor.xview;

import com.weltetia.jdsdk.widget.ToastUtils;

class ToastRunnable implements Runnable {
  final WebViewFloorController owner;
  final String message;

  ToastRunnable(WebViewFloorController owner, String message) {
    this.owner = owner;
    this.message = message;
  }

  @Override
  public void run() {
    ToastUtils.showToast(message);
  }
}
