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
    // imageLink is read at click time, so the latest guide is opened.
    fragment.handleGuideClick(fragment.imageLink);
  }

}
