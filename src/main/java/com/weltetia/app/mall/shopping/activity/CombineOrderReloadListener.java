package com.weltetia.app.mall.shopping.activity;

import android.view.View;

/**
 * Opens the plus guide target.
 * 
 */
class CombineOrderReloadListener implements View.OnClickListener {
  final CombineOrderFragement fragment;

  CombineOrderReloadListener(CombineOrderFragement fragement) {
    this.fragment = fragement;
  }

  @Override
  public void onClick(View v) {
    // Same as the plus guide image: opens imageLink as read at click time.
    fragment.handleGuideClick(fragment.imageLink);
  }

}
