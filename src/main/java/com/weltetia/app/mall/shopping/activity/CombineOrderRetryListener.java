package com.weltetia.app.mall.shopping.activity;

import android.view.View;

/**
 * Opens the plus guide target.
 * 
 */
class CombineOrderRetryListener implements View.OnClickListener {
  final CombineOrderFragement fragment;

  CombineOrderRetryListener(CombineOrderFragement fragement) {
    this.fragment = fragement;
  }

  @Override
  public void onClick(View v) {
    // plusGuideTarget is read at click time, so the latest value is opened.
    fragment.openPlusUrl(fragment.plusGuideTarget);
  }

}
