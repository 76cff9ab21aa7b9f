/*
 * Runs the load that a completed footer pull triggers, posting an event to append history for gid
 * or to go to the next page. The footer is collapsed afterwards in every case.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;

import de.greenrobot.event.EventBus;

class NextPageRunnable implements Runnable {
  final MiaoShaPullToRefreshListView listView;
  NextPageRunnable(MiaoShaPullToRefreshListView newBrandPullToRefreshListView) {
    this.listView = newBrandPullToRefreshListView;
  }

  @Override
  public void run() {
    // The history path applies on the first list while history is not appended and not failed. If
    // its state is LOADING, nothing is posted.
    if(listView.mFirstLv && !listView.hasAppendHistory && listView.mHistoryDataState != MiaoShaPullToRefreshListView.HISTORY_DATA_STATE_FAILED){
      if (listView.mHistoryDataState != MiaoShaPullToRefreshListView.HISTORY_DATA_STATE_LOADING){
        listView.hasAppendHistory = true;
        EventBus.getDefault().post(new MiaoShaEvent("MIAOSHA_LIST_APPEND_HISTORY_DATA",listView.gid));
      }
    }else{
      EventBus.getDefault().post(new MiaoShaEvent("MIAOSHA_LIST_TO_NEXT"));
    }
    listView.updateFooterHeight();
  }
}
