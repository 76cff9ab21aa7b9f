/*
 * Lets a click on the footer run the footer's retry callback if one is set. With no callback set,
 * the click does nothing.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

final class HomeFooterRetryClickListener implements View.OnClickListener {
  final HomeFooterView footerView;

  HomeFooterRetryClickListener(HomeFooterView view) {
    this.footerView = view;
  }

  @Override
  public final void onClick(View v) {
    if (footerView.retryListener != null) {
      this.footerView.retryListener.onRetry();
    }
  }
}
