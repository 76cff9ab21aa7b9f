/*
 * Runnable that reloads page one of the follow feed through the held FollowInteractor.
 */
package com.weltetia.app.mall.faxianV2.author;

final class ShowPageOneTask implements Runnable {
  final FollowInteractor interactor;

  ShowPageOneTask(FollowInteractor interactor) {
    this.interactor = interactor;
  }

  @Override
  public final void run() {
    interactor.showPageOne();
  }
}
