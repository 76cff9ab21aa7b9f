/*
 * Sets the head view's action text from its refreshText, read when the runnable runs. The loader
 * posts it once, after the first page that brings data.
 */
package com.weltetia.app.mall.home.floor.view.view;

final class HomeProductHeadRefreshRunnable implements Runnable {
  final HomeProductHeadLoader loader;

  HomeProductHeadRefreshRunnable(HomeProductHeadLoader loader) {
    this.loader = loader;
  }

  @Override
  public final void run() {
    this.loader.headView.mActionText.setText(loader.headView.getEntranceText(loader.headView.refreshText));
  }
}
