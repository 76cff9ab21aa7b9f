/*
 * Counter listener that posts ShowAnimationTask to the view's main-looper handler once every frame
 * has reported.
 */
package com.weltetia.app.mall.home.pulltorefresh;

class LoadCompleteCallback implements JDHomeLoadingView.ImageLoadCounter.LoadCompleteListener {

  final JDHomeLoadingView view;

  LoadCompleteCallback(JDHomeLoadingView view) {
    this.view = view;
  }

  @Override
  public void onAllLoaded() {
    view.mHandler.post(new ShowAnimationTask(this));
  }

}
