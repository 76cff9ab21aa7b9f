/*
 * When hiding completes, hands the stored XView callback to the owning controller's launchXView,
 * so the XView starts only after the hide.
 */
package com.weltetia.app.mall.home.floor.xview;

import com.weltetia.common.XView.XViewCallBack;

class BindXViewCallback implements WebViewFloorController.HideListener {
  final WebViewFloorController owner;
  final XViewCallBack callback;

  BindXViewCallback(WebViewFloorController owner, XViewCallBack callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onHide() {
    owner.launchXView(callback);
  }
}
