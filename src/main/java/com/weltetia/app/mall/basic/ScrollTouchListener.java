/*
 * Recomputes the tab bar's left and right arrow visibility from the scroll view's offset while the
 * user drags a finger over it or lifts it.
 */
package com.weltetia.app.mall.basic;

import android.view.MotionEvent;
import android.view.View;

/** 滑动导航栏时更新左右箭头：左边还有tab时显示左箭头，右边还有tab时显示右箭头 */
final class ScrollTouchListener implements View.OnTouchListener {
  final JDNavigationFragment fragment;

  ScrollTouchListener(JDNavigationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
      int scrollX = fragment.scrollView.getScrollX();
      int contentWidth = fragment.tabGroup.getWidth();
      fragment.leftArrow.setVisibility(scrollX > 0 ? View.VISIBLE : View.GONE);
      // Example: scrollX 100 and a viewport of 300 give 400, which is less than a content width of
      // 500, so the right arrow shows; it stays hidden whenever hasOverflow is false.
      fragment.rightArrow.setVisibility(fragment.hasOverflow && scrollX + fragment.scrollView.getWidth() < contentWidth
          ? View.VISIBLE : View.GONE);
    }
    // Returning false leaves the event unconsumed, so the scroll view still scrolls.
    return false;
  }
}
