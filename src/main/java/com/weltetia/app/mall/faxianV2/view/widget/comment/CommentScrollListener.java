/*
 * Fetches the next comment page while scrolling. It fires when the footer is in state 0, the last
 * item is visible, and the current offset has not already been requested.
 */
package com.weltetia.app.mall.faxianV2.view.widget.comment;

import android.support.v7.widget.RecyclerView;

/**
 * 滑到列表底部、底部显示“加载中”（还有下一页）时取下一页
 */
final class CommentScrollListener extends RecyclerView.OnScrollListener {
    private final AllCommentListView listView;
    /** 已经请求过的翻页位置，答复回来前不再重复请求 */
    private String requestedOffset;

    CommentScrollListener(AllCommentListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (listView.mAdapter == null || listView.footerView == null) {
            return;
        }
        // Stored on every scroll event, whether or not a page is requested.
        listView.firstVisiblePos = listView.mLinearLayoutManager.findFirstVisibleItemPosition();
        String offset = listView.commentNetEntity.requestParams.offset;
        // Comparing with requestedOffset makes this fire once per offset. Scroll events that
        // arrive while waiting see the same offset and stop; a loaded page sets a new offset,
        // which allows the next request.
        if (listView.footerView.getFooterState() == 0 && !offset.equals(requestedOffset)
                && listView.mLinearLayoutManager.findLastVisibleItemPosition() >= listView.mAdapter.getItemCount() - 1) {
            requestedOffset = offset;
            listView.requestComment(1);
        }
    }
}
