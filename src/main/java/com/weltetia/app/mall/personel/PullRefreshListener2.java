/*
 * Reloads the first-level message list when the user pulls the ListView down, by calling the
 * static MessageCenterFirstBox.loadFirstLevelList on its box.
 */
package com.weltetia.app.mall.personel;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

// listview的下拉刷新回调接口
final class PullRefreshListener2 implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MessageCenterFirstBox firstBox;

    PullRefreshListener2(MessageCenterFirstBox firstBox) {
        this.firstBox = firstBox;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        MessageCenterFirstBox.loadFirstLevelList(firstBox);
    }
}
