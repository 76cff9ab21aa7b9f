/*
 * Click handler bound to one tab position: it notifies the strip's optional tab click listener
 * first, then moves the pager to that tab.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.view.View;

final class TabClickListener
  implements View.OnClickListener
{
  final int position;
  final PagerSlidingTabStrip tabStrip;

  TabClickListener(PagerSlidingTabStrip tabStrip, int position)
  {
    this.tabStrip = tabStrip;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.tabStrip.tabClickListener != null)
      this.tabStrip.tabClickListener.onClick(view, this.position);
    // Runs even without a listener; smoothScroll decides whether the page change is animated.
    this.tabStrip.pager.setCurrentItem(this.position, this.tabStrip.smoothScroll);
  }
}
