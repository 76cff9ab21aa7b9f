/*
 * Scrolls the activity's recycler view back to the top on click.
 */
package com.weltetia.app.mall.inventory.view.activity;

import android.view.View;

final class ScrollToTopClickListener implements View.OnClickListener {
  final InventoryActivity activity;

  ScrollToTopClickListener( InventoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // Does nothing while the recycler view is still null.
    if (activity.recyclerView != null) {
      activity.recyclerView.toTop();
    }
  }
}
