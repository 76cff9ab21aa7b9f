/*
 * Runnable that sets the pager, reached through its CarouselPageChangeListener, to a stored page
 * without animation, so the jump can be posted to run after the current callback.
 */
package com.weltetia.app.mall.utils.ui.view;

final class CarouselPageJumpTask implements Runnable
{
  final CarouselPageChangeListener listener;
  final int targetPage;

  CarouselPageJumpTask(CarouselPageChangeListener pageChangeListener, int page)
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
