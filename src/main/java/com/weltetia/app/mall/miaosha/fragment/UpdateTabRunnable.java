/*
 * Marks the page of a failed list load as failed. When that page belongs to the first tab, it also
 * discards the first tab's saved state and product list.
 */
package com.weltetia.app.mall.miaosha.fragment;

class UpdateTabRunnable implements Runnable {
    final MiaoShaListResponseListener owner;

    UpdateTabRunnable(MiaoShaListResponseListener listResponseListener) {
        owner = listResponseListener;
    }

    @Override
    public void run() {
        // 负责更新当前页面为：加载失败
        // 判断是否加载的是第一页, owner.gid = -1表示第一页
        if (owner.gid == -1) {
            // 更新第一页数据为：加载失败
            owner.fragment.pagerAdapter.showLoadFailure(0);
        } else {
            // 更新对应页
            owner.fragment.pagerAdapter.showLoadFailure(owner.fragment.indexByGid.get(owner.gid));
        }
        // 如果当前加载的是第一页的数据，需要清空第一页的数据缓存
        if (owner.gid == owner.fragment.gidByIndex.get(0)) {
            // The history state of the first tab is set to -1. products may be null, hence the
            // check before clearing.
            owner.fragment.pagerAdapter.setHistoryDataState(owner.gid, -1);
            if (owner.fragment.products != null) {
                owner.fragment.products.clear();
            }
        }
    }
}
