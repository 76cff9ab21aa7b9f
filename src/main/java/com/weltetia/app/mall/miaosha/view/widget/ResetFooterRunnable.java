/*
 * Collapses the footer to a 1 px full-width row, which keeps it in the list while hiding it. It
 * acts only when the footer exists, pull loading is on and the list view is visible.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.view.View;
import android.widget.AbsListView;

class ResetFooterRunnable implements Runnable {
  final MiaoShaPullToRefreshListView listView;

  ResetFooterRunnable(MiaoShaPullToRefreshListView refreshListView) {
    this.listView = refreshListView;
  }

  @Override
  public void run() {
    if (listView.footer != null && listView.mEnablePullLoad && listView.getVisibility() == View.VISIBLE) {
      AbsListView.LayoutParams flp =
          new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1);
      listView.footer.setLayoutParams(flp);
    }
  }
}
