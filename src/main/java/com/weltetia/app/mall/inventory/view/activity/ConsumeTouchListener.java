package com.weltetia.app.mall.inventory.view.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Installed on the detail screen's content mask, which onFollowingChanged shows and hides.
 */
final class ConsumeTouchListener implements View.OnTouchListener {
  final InventoryDetailActivity detailActivity ;

  ConsumeTouchListener(InventoryDetailActivity detailActivity) {
    this.detailActivity = detailActivity;
  }

  // swallows every touch so the views under the mask get none
  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    return true;
  }
}
