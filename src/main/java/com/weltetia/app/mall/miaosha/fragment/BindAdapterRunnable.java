/*
 * Binds a loaded product list and its tabs into the list fragment's pager once a list response
 * arrives. When both lists are non-empty, it shows the pager and then either builds the adapter on
 * first use or updates the existing one, binding products for targetPosition. When there is no
 * data, it shows the error view only if no adapter exists yet, so pages already on screen stay.
 * The owner listener supplies the fragment and the gid and useCache values of the request.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.view.View;

import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;
import com.weltetia.app.mall.miaosha.model.adapter.MiaoShaPagerAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 加载单个 tab 显示的商品
 * 如果 adapter 为空，则重新设置
 */
class BindAdapterRunnable implements Runnable {
    /**
     * Listener whose fragment, gid and useCache drive every branch of run.
     */
    final MiaoShaListResponseListener owner;
    final List tabs;
    final List items;
    final int startPosition;
    final int targetPosition;
    final boolean forceRefresh;

    BindAdapterRunnable(MiaoShaListResponseListener listResponseListener, List list, List list2, int start, int target, boolean refresh) {
        owner = listResponseListener;
        items = list;
        tabs = list2;
        startPosition = start;
        targetPosition = target;
        forceRefresh = refresh;
    }

    @Override
    public void run() {
        // Both lists must be non-empty, so an empty tab list counts as no data even when items
        // exist.
        if (items != null && items.size() > 0 && tabs != null && tabs.size() > 0) {
            owner.fragment.viewPager.setVisibility(View.VISIBLE);
            owner.fragment.errorView.setVisibility(View.GONE);
            owner.fragment.emptyLayout.setVisibility(View.GONE);
            if (owner.fragment.pagerAdapter == null) {
                // For gid -1 the adapter is built with the tabs and nothing is bound here. For any
                // other gid it is built without tabs, then the target page is bound and an event
                // is posted naming the page to show.
                if (owner.gid != -1) {
                    // 构造数据
                    owner.fragment.pagerAdapter = new MiaoShaPagerAdapter(owner.fragment,
                            items.size(), null, owner.fragment.gidByIndex, startPosition);
                    owner.fragment.pagerAdapter.fromJingZhunTong = owner.fragment.fromJingZhunTong;
                    owner.fragment.pagerAdapter.bindProductList(owner.fragment.indexByGid.get(targetPosition), targetPosition, tabs);
                    EventBus.getDefault().post(new MiaoShaEvent("MIAOSHA_LIST_SHOW_ITEM", targetPosition));
                } else {
                    owner.fragment.pagerAdapter = new MiaoShaPagerAdapter(owner.fragment,
                            items.size(), tabs, owner.fragment.gidByIndex, startPosition);
                    owner.fragment.pagerAdapter.fromJingZhunTong = owner.fragment.fromJingZhunTong;
                }
                owner.fragment.viewPager.setAdapter(owner.fragment.pagerAdapter);
            } else {
                // The count is synced before notifyDataSetChanged, since a ViewPager needs that
                // call whenever getCount changes.
                if (items.size() != owner.fragment.pagerAdapter.getCount()) {
                    owner.fragment.pagerAdapter.count = items.size();
                    owner.fragment.pagerAdapter.notifyDataSetChanged();
                }

                owner.fragment.pagerAdapter.setListIds(owner.fragment.gidByIndex);
                // 是否需要刷新所有页面
                if (forceRefresh || owner.useCache) {
                    // Cached or forced loads mark every page changed, so all of them redraw and
                    // not only the target page.
                    owner.fragment.pagerAdapter.setAllChanged(true);
                }

                owner.fragment.pagerAdapter.bindProductList(owner.fragment.indexByGid.get(targetPosition), targetPosition, tabs);
                owner.fragment.pagerAdapter.notifyDataSetChanged();
            }

            // 如果正在加载的是第一页，重置状态
            if (owner.gid == owner.fragment.gidByIndex.get(0)) {
                // Runs only when the loaded gid equals the first tab's gid, resetting that tab's
                // history request.
                owner.fragment.pagerAdapter.resetHistoryRequest(owner.fragment.gidByIndex.get(0));
            }
        } else {
            // 没有商品
            if (owner.fragment.pagerAdapter == null) {
                owner.fragment.viewPager.setVisibility(View.GONE);
                owner.fragment.newAccountImage.setVisibility(View.GONE);
                owner.fragment.tabGroup.setVisibility(View.GONE);
                owner.fragment.errorView.setVisibility(View.VISIBLE);
            }
        }
    }
}
