/*
 * Merges a refreshed block of items into the head of the discovery list. It replaces the previous
 * refreshed block while keeping any pages appended after it, then may fire one follow-up list
 * request.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.Observable;

import java.util.List;

class FaxianRefreshListAction implements Observable.Action {
    final FaxianFragment fragment;

    FaxianRefreshListAction(FaxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        refreshItems((List<AListItem>) data);
    }

    public void refreshItems(List<AListItem> data) {
        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
            if (null != data) {
                int len_new = data.size();

                if (fragment.pageIndex == 0) {
                    fragment.listView.setList(data);
                } else {
                    // pageIndex holds the size of the previous refreshed block and is clamped to
                    // the current list size so the removal loop cannot run past the end. Example:
                    // pageIndex 10 with 6 items left removes all 6, then the new items go to the
                    // front.
                    int len_old = fragment.listView.getList().size();
                    fragment.pageIndex = fragment.pageIndex <= len_old ? fragment.pageIndex : len_old;//避免角标越界
                    for (int i = 0; i < fragment.pageIndex; i++) {
                        fragment.listView.getList().remove(0);
                    }
                    fragment.listView.getAdapter().addList(0, data);
                }
                // The new block's size becomes pageIndex, so later trim, insert and state handling
                // know where the refreshed items end.
                fragment.pageIndex = len_new;

                fragment.listView.notifyDataSetChanged();
                //判断是否需要刷新
                if (fragment.refreshing) {
                    fragment.refreshing = false;
                    // A pending refreshing flag triggers one more request. It asks for the next
                    // page when the presenter's page info is past its first page and isRefresh is
                    // false, and for page 1 otherwise; both flags are cleared.
                    fragment.obtainPresenter().requestHomeList(fragment.thisActivity,
                            fragment.observable,
                            !fragment.obtainPresenter().getPageInfo().isFirstPage() && !fragment.isRefresh ?
                                    fragment.obtainPresenter().getPageInfo().getNextPage() : 1, true);
                    fragment.isRefresh = false;
                }
            }
        }
    }
}
