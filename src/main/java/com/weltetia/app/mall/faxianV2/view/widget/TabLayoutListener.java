/*
 * After the next layout pass, syncs the tab strip to the pager by storing the pager's current item
 * as the strip's position and passing it on.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.view.ViewTreeObserver;

final class TabLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final PagerSlidingTabStrip tabStrip;

  TabLayoutListener(PagerSlidingTabStrip tabStrip)
  {
    this.tabStrip = tabStrip;
  }

  @Override
  public final void onGlobalLayout()
  {
    // Removed first so the sync runs once and later layout passes do not reset the strip.
    this.tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    this.tabStrip.currentPosition = this.tabStrip.pager.getCurrentItem();
    PagerSlidingTabStrip.access$6600(this.tabStrip, this.tabStrip.currentPosition, 0);
  }
}
