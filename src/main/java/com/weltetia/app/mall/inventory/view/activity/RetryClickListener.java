/*
 * Reloads the list from its first page through the activity's presenter when the retry view is
 * clicked.
 */
package com.weltetia.app.mall.inventory.view.activity;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
  final InventoryActivity activity;

  RetryClickListener(InventoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.presenter.showPageOne();
  }
}
