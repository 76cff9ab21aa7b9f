/*
 * A touch listener on a navigation tab; when the finger lifts and the fragment reports overflow,
 * it scrolls the bar to show the whole tab.
 */
package com.weltetia.app.mall.basic;

import android.view.MotionEvent;
import android.view.View;

/** 点击的tab只露出一部分时，导航栏滑动到整个tab可见 */
final class LayoutListener implements View.OnTouchListener {
  final JDNavigationFragment fragment;

  LayoutListener(JDNavigationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP && fragment.hasOverflow) {
      int scrollX = fragment.scrollView.getScrollX();
      int visibleWidth = fragment.scrollView.getWidth();
      if (v.getLeft() < scrollX) {
        fragment.scrollView.smoothScrollTo(v.getLeft(), 0);
      } else if (v.getRight() > scrollX + visibleWidth) {
        // Example: with scrollX 100, width 300 and a tab spanning 350 to 450, the bar scrolls to
        // 150, putting the tab's right edge at the bar's right edge.
        fragment.scrollView.smoothScrollTo(v.getRight() - visibleWidth, 0);
      }
    }
    // False leaves the touch unconsumed, so the tab's normal click still happens.
    return false;
  }
}
