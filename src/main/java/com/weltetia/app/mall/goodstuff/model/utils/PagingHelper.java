/*
 * Shared paging state for a loader tied to one footer view; the footer's error retry asks for the
 * next page, and its empty-state retry starts over from page one.
 */
package com.weltetia.app.mall.goodstuff.model.utils;

import com.weltetia.app.mall.utils.ui.view.ChannelFooterView;

/**
 * 分页加载的公共部分：请求的页数与上一页返回的游标；列表底部出错时点击重试下一页，没有内容时点击重新加载第一页
 */
public abstract class PagingHelper implements NextPageLoader {
    public int page = 1;//请求的页数
    public String lastId = "-1";//分页请求，上一页数据里的最后一个id
    public ChannelFooterView pageView;

    public PagingHelper(ChannelFooterView pageView) {
        this.pageView = pageView;
        pageView.setRetryListener(new ChannelFooterView.RetryListener() {
            @Override
            public void retry() {
                loadNextPage();
            }

            @Override
            public void emptyRetry() {
                showPageOne();
            }
        });
    }

    /**
     * 子类先调用这里，再用重置后的值请求第一页
     */
    @Override
    public void showPageOne() {
        // Both values go back to their starting values together, so the first-page request never
        // carries a cursor from an earlier list.
        page = 1;
        lastId = "-1";
    }
}
