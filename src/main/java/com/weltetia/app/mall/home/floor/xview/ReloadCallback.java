/*
 * On hide, asks the owning controller to rebuild the reverse XView through
 * initReverseXViewAfterSplash.
 */
package com.weltetia.app.mall.home.floor.xview;

class ReloadCallback implements WebViewFloorController.HideListener {
  final WebViewFloorController owner;

  ReloadCallback(WebViewFloorController owner) {
    this.owner = owner;
  }

  @Override
  public void onHide() {
    owner.initReverseXViewAfterSplash();
  }
}
