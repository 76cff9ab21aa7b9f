package com.weltetia.app.mall.shopping.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gesture listener for the order page. Vertical swipe direction determination
 * to show or hide the search bar.
 * 
 */
class CombineOrderTouchListener implements View.OnTouchListener {
  final CombineOrderFragement fragment;

  float touchStartY = 0.0f;
  float lastTouchY = 0.0f;
  int lastDirection = 0;
  int deltaY = 0;

  CombineOrderTouchListener(CombineOrderFragement fragement) {
    this.fragment = fragement;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Always returns false, so the list still receives every event and scrolls normally.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        touchStartY = event.getY();
        lastTouchY = event.getY();

        deltaY = 0;
        lastDirection = 0;

        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        deltaY = 0;
        lastDirection = 0;

        break;
      // Only acts past the first item; at the top the scroll listener shows the search space.
      // Distance is measured from ACTION_DOWN: start 400, now 340, touchSlop 50 gives deltaY
      // -60 and hides.
      case MotionEvent.ACTION_MOVE:
        if (fragment.getFirstVisiblePosition() > 0) {
          final float y = event.getY();
          if (Math.abs(y - touchStartY) > fragment.touchSlop) {
            lastTouchY = y;
            deltaY = (int) (lastTouchY - touchStartY);

            final int direction = deltaY < 0 ? -1 : 1;
            if (lastDirection != direction) {
              lastDirection = direction;
              if (deltaY < 0) {
                // swiping up hides the search space
                fragment.hideSearchSpace();

              } else {
                fragment.showSearchSpace();

              }
            }
          }
        }
        break;
    } // end switch

    return false;
  }

}
