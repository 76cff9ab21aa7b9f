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
    // Same as the retry button: opens plusGuideTarget as read at click time.
    fragment.openPlusUrl(fragment.plusGuideTarget);
  }

}
