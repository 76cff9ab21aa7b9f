/*
 * Prepares the footer for a load. It drops footBlank's extra bottom padding when pull loading is
 * on. It shows the history prompt on the first list while history is neither appended nor failed,
 * and the loading-next prompt otherwise.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import com.weltetia.app.mall.R;

class ResetFooterPaddingRunnable implements Runnable {
  final MiaoShaPullToRefreshListView listView;

  ResetFooterPaddingRunnable(MiaoShaPullToRefreshListView newBrandPullToRefreshListView) {
    this.listView = newBrandPullToRefreshListView;
  }

  @Override
  public void run() {
    if (listView.footer != null && listView.mEnablePullLoad) {
      listView.footBlank.setPadding(0, 0, 0, 0);
    }
    if (listView.mFirstLv && !listView.hasAppendHistory && listView.mHistoryDataState != MiaoShaPullToRefreshListView.HISTORY_DATA_STATE_FAILED){
      listView.footTv
      .setText(listView.getResources().getString(R.string.miaosha_footer_readyfor_history));
    }else {
      listView.footTv
      .setText(listView.getResources().getString(R.string.miaosha_footer_ready_go));
    }
  }
}
