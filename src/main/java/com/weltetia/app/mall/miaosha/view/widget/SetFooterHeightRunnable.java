/*
 * Applies a drag height to the footer. While the footer is shorter than FOOTER_HEIGHT and the drag
 * exceeds 1 px, it switches to wrap content to show its label. Any height beyond FOOTER_HEIGHT
 * becomes bottom padding on footBlank: with FOOTER_HEIGHT at 96 px, a 150 px drag adds 54 px.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.widget.AbsListView;

class SetFooterHeightRunnable implements Runnable {
  final MiaoShaPullToRefreshListView listView;
  final int height;
  SetFooterHeightRunnable(MiaoShaPullToRefreshListView miaoShaPullToRefreshListView, int height) {
    this.listView = miaoShaPullToRefreshListView;
    this.height = height;
  }

  @Override
  public void run() {
    if (listView.footer != null && listView.mEnablePullLoad && listView.footer.getHeight() < listView.FOOTER_HEIGHT
        && height > 1) {
      AbsListView.LayoutParams flp =
          new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
              AbsListView.LayoutParams.WRAP_CONTENT);
      listView.footer.setLayoutParams(flp);
    }
    if (listView.footer != null && listView.mEnablePullLoad && height > listView.FOOTER_HEIGHT) {
      listView.footBlank.setPadding(0, 0, 0, (int) (height - listView.FOOTER_HEIGHT));
    }
  }
}
