/*
 * A click listener on a HomeFooterView that reads the footer's retry callback only when one has
 * been set.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

final class HomeFooterClickListener implements View.OnClickListener {
  final HomeFooterView footerView;

  HomeFooterClickListener(HomeFooterView view) {
    this.footerView = view;
  }

  @Override
  public final void onClick(View v) {
    if (footerView.retryListener != null) {
      HomeFooterView.FooterRetryCallback retry = footerView.retryListener;
    }
  }
}
