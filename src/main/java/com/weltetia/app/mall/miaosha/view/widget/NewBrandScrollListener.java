/*
 * Posts an event on every scroll callback, carrying getFirstItemY and the category id, so events
 * arrive as often as the list reports scrolling.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.widget.AbsListView;

import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;

import de.greenrobot.event.EventBus;

class NewBrandScrollListener implements AbsListView.OnScrollListener {
    final MiaoShaNewBrandPullRefreshListView listView;

    NewBrandScrollListener(MiaoShaNewBrandPullRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        EventBus.getDefault().post(
                new MiaoShaEvent("MIAOSHA_NEW_BRAND_INNER_ITEM_Y", listView.getFirstItemY(),
                        listView.mCategoryId + ""));
    }

}
