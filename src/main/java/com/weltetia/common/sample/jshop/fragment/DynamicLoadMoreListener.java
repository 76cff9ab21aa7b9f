/*
 * Drives pull-up paging for the dynamic detail fragment; pull-down refresh does nothing. A
 * load-more is ignored while a request is in flight. On the last page it stops load-more and asks
 * the detail activity to show its comment view. Otherwise it hides the footer hint, advances page
 * and requests the next page.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.JShopDynamicDetailActivity;
import com.weltetia.common.sample.jshop.ui.XListView;
import com.weltetia.corelib.utils.Log;

class DynamicLoadMoreListener implements XListView.RefreshListener {
    final JShopDynamicNormalDetailFragment detailFragment;

    DynamicLoadMoreListener(JShopDynamicNormalDetailFragment fragment) {
        this.detailFragment = fragment;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // 上拉，加载更多数据
        if (detailFragment.isLoading)
            return;
        if (detailFragment.isLastPage) {
            Log.d("JShopDynamicNormalDetailFragment", "  ===  onLoadMore   isLastPage  ===  ");
            detailFragment.listView.stopLoadMore();
            if (detailFragment.thisActivity instanceof JShopDynamicDetailActivity) {
                Log.d("JShopDynamicNormalDetailFragment", "  ===  pullCommentView  ===  ");
                ((JShopDynamicDetailActivity) detailFragment.thisActivity).showCommentView();
            }
            return;
        }
        detailFragment.listView.setFooterHintVisible(false);
        // page is incremented before requestDetail. ResetLoadingRunnable decrements it if the
        // request fails, so page 2 becomes 3 and then returns to 2.
        detailFragment.page++;
        detailFragment.requestDetail();
    }
}
