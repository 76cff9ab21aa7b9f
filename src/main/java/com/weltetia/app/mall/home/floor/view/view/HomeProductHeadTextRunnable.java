/*
 * Sets a HomeProductHeadView's action text from its refreshText, which is read when the runnable
 * runs rather than when it is built.
 */
package com.weltetia.app.mall.home.floor.view.view;

final class HomeProductHeadTextRunnable implements Runnable {
  final HomeProductHeadView headView;

  HomeProductHeadTextRunnable(HomeProductHeadView view) {
    this.headView = view;
  }

  @Override
  public final void run() {
    headView.mActionText.setText(headView.getEntranceText(headView.refreshText));
  }
}
