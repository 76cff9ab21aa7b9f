/*
 * Drives paging for a JShopDynamicNormalDetailFragment's XListView; refresh does nothing.
 * Load-more is ignored while a request runs. On the last page it stops load-more and asks a
 * JShopDynamicDetailActivity host to pullCommentView. Otherwise it hides the footer hint, advances
 * pageNum and calls loadComments.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.JShopDynamicDetailActivity;
import com.weltetia.common.sample.jshop.ui.XListView;
import com.weltetia.corelib.utils.Log;

final class LoadMoreListener2 implements XListView.XListViewListener {
    final JShopDynamicNormalDetailFragment fragment;

    LoadMoreListener2(JShopDynamicNormalDetailFragment jShopDynamicNormalDetailFragment) {
        this.fragment = jShopDynamicNormalDetailFragment;
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onLoadMore() {
        // isLoading is set by DetailHttpListener.onStart, so a second load-more during a request
        // neither starts another request nor increments pageNum again.
        if (!this.fragment.isLoading) {
            if (this.fragment.isLastPage) {
                Log.d("JShopDynamicNormalDetailFragment", "  ===  onLoadMore   isLastPage  ===  ");
                this.fragment.xListView.stopLoadMore();
                if (this.fragment.mActivity instanceof JShopDynamicDetailActivity) {
                    Log.d("JShopDynamicNormalDetailFragment", "  ===  pullCommentView  ===  ");
                    ((JShopDynamicDetailActivity) this.fragment.mActivity).pullCommentView();
                    return;
                }
                return;
            }
            this.fragment.xListView.setFooterHintVisible(false);
            // Incremented before the request is made; DetailErrorRunnable decrements it if the
            // request fails.
            this.fragment.pageNum++;
            this.fragment.loadComments();
        }
    }
}
