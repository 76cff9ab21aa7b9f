package com.weltetia.app.mall.select;

import android.view.View;

/**
 * Routes the title bar back button to onTitleBack.
 */
final class BackClickListener2 implements View.OnClickListener {
  private final GoodActivity activity;

  BackClickListener2(GoodActivity goodActivity) {
    this.activity = goodActivity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.onTitleBack();
  }
}
