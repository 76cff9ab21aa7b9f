/*
 * Click handler that calls submitSelection on the GiftPoolActivity passed in at construction,
 * ignoring which view was clicked.
 */
package com.weltetia.app.mall.shopping.activity;

import android.view.View;

class GiftPoolRefreshListener implements View.OnClickListener {
  final GiftPoolActivity activity;

  GiftPoolRefreshListener(GiftPoolActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.submitSelection();
  }
}
