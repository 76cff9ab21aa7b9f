/*
 * Starts MainFrameActivity on click, using the inventory activity as context and putting the int 2
 * under both the com.360buy:navigationId and to extras.
 */
package com.weltetia.app.mall.inventory.view.activity;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.MainFrameActivity;

final class ToMainFrameClickListener implements View.OnClickListener {
  final InventoryActivity activity;

  ToMainFrameClickListener(InventoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.startActivity(new Intent(activity.getThisActivity(), MainFrameActivity.class)
        .putExtra("com.360buy:navigationId", 2)
        .putExtra("to", 2));
  }
}
