/*
 * Carries one footer state value, so HomeFooterView.footerStateChange can run later on whatever
 * thread executes this runnable.
 */
package com.weltetia.app.mall.home.floor.view.view;

final class HomeFooterStateRunnable implements Runnable {
  final HomeFooterView footerView;
  final int state;

  HomeFooterStateRunnable(HomeFooterView footerView, int state) {
    this.footerView = footerView;
    this.state = state;
  }

  @Override
  public void run() {
    footerView.footerStateChange(state);
  }
}
