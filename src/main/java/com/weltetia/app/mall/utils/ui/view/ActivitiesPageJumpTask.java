/*
 * Runnable that moves the listener's pager to a fixed page without animation;
 * ActivitiesPageChangeListener posts it to leave an end page after its scroll callback finishes.
 */
package com.weltetia.app.mall.utils.ui.view;

final class ActivitiesPageJumpTask implements Runnable
{
  final ActivitiesPageChangeListener listener;
  final int targetPage;

  ActivitiesPageJumpTask(ActivitiesPageChangeListener pageChangeListener, int page)
  {
    this.listener = pageChangeListener;
    this.targetPage = page;
  }

  @Override
  public final void run()
  {
    this.listener.pager.setCurrentItem(this.targetPage, false);
  }
}
