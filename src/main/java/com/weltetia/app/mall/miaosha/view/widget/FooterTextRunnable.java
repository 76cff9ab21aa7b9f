/*
 * Sets the footer label of the list view from a type code. Codes 1 and 2 prompt the user to keep
 * pulling or to release for more, 3 and 4 do the same for history, and any other code leaves the
 * text as it is.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import com.weltetia.app.mall.R;

class FooterTextRunnable implements Runnable {
  final MiaoShaPullToRefreshListView listView;
  final int state;
  FooterTextRunnable(MiaoShaPullToRefreshListView miaoShaPullToRefreshListView, int type) {
    this.listView = miaoShaPullToRefreshListView;
    this.state = type;
  }

  @Override
  public void run() {
    // The codes in the two if-chains do not overlap, so at most one branch sets the text.
    if (2 == state) {
      listView.footTv.setText(listView.getResources().getString(R.string.miaosha_footer_ready));
    } else if (1 == state) {
      listView.footTv
      .setText(listView.getResources().getString(R.string.miaosha_footer_not_ready));
    }
    if (3 == state){
      listView.footTv
      .setText(listView.getResources().getString(R.string.miaosha_footer_not_readyfor_history));
    }else if (4 == state){
      listView.footTv
          .setText(listView.getResources().getString(R.string.miaosha_footer_readyfor_history));
    }
  }
}
