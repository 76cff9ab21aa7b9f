/*
 * Posted by LoadCompleteCallback. Runs showAnimation on the main looper after all frames report.
 */
package com.weltetia.app.mall.home.pulltorefresh;

class ShowAnimationTask implements Runnable {

  final LoadCompleteCallback parent;

  ShowAnimationTask(LoadCompleteCallback parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.view.showAnimation();
  }

}
