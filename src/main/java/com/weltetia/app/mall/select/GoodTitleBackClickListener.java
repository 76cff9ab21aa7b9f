/*
 * Forwards any click on the view it is set on to GoodActivity.onTitleBack and adds no logic of its
 * own.
 */
package com.weltetia.app.mall.select;

import android.view.View;

final class GoodTitleBackClickListener implements View.OnClickListener {
  private final GoodActivity activity;

  GoodTitleBackClickListener(GoodActivity goodActivity) {
    this.activity = goodActivity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.onTitleBack();
  }
}
