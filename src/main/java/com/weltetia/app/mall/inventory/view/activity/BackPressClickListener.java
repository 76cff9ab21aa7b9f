/*
 * Forwards a click to the activity's onBackPressed, so any view using this listener behaves like
 * the system back key.
 */
package com.weltetia.app.mall.inventory.view.activity;

import android.view.View;

final class BackPressClickListener implements View.OnClickListener {
  final InventoryActivity activity;

  BackPressClickListener(InventoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.onBackPressed();
  }
}
