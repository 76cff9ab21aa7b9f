/*
 * Runnable that calls setHeaderBackground(null), removing the background and clearing
 * hasHeaderImage.
 */
package com.weltetia.app.mall.home.pulltorefresh;

class ClearBackgroundTask implements Runnable {

  final JDHomeLoadingView view;

  ClearBackgroundTask(JDHomeLoadingView view) {
    this.view = view;
  }

  @Override
  public void run() {
    view.setHeaderBackground(null);
  }

}
