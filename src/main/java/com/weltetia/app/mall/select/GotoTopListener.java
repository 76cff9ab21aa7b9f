/*
 * On click, jumps GoodActivity's list view back to its first item and logs an analytics event for
 * the jump.
 */
package com.weltetia.app.mall.select;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class GotoTopListener implements View.OnClickListener {
  private final GoodActivity activity;

  GotoTopListener(GoodActivity goodActivity) {
    this.activity = goodActivity;
  }

  @Override
  public final void onClick(View v) {
    // When the list is absent or has no child views yet, nothing happens, not even logging.
    if (this.activity.listView != null && this.activity.listView.getChildCount() > 0) {
      this.activity.listView.requestFocusFromTouch();
      this.activity.listView.setSelection(0);
      JDMtaUtils.onClick(this.activity, "GoodProduct_GotoTop", GoodActivity.class.getName());
    }
  }
}
