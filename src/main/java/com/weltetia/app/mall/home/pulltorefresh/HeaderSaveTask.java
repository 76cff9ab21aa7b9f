/*
 * Runnable that stashes the icon and goods views in the saved fields and optionally hides them. It
 * then nulls the live fields, so other header code skips those views until HeaderRestoreTask runs.
 */
package com.weltetia.app.mall.home.pulltorefresh;

class HeaderSaveTask implements Runnable {

  final JDHomeLoadingView view;
  final boolean hideIcons;

  HeaderSaveTask(JDHomeLoadingView v, boolean hideIcons) {
    this.view = v;
    this.hideIcons = hideIcons;
  }

  @Override
  public void run() {
    if(view.mHeaderIcon != null) {
      view.savedHeaderIcon = view.mHeaderIcon;
    }
    if(view.mHeaderGoods != null) {
      view.savedHeaderGoods = view.mHeaderGoods;
    }
    if(hideIcons) {
      view.hideHeaderIcons();
    }
    view.mHeaderIcon = null;
    view.mHeaderGoods = null;
  }

}
