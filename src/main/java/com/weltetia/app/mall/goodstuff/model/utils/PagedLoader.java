package com.weltetia.app.mall.goodstuff.model.utils;

import com.weltetia.app.mall.goodstuff.view.view.ChannelFooterHolder;

/*
Paged loaders bound to a footer holder whose retry actions reload the first or the next page.
 */
public abstract class PagedLoader implements NextPageLoader {

    /**
     * Page numbering starts at 1; lastId "-1" is the cursor sent for the first page.
     */
    public int page = 1;//请求的页数
    public String lastId = "-1";//分页请求，上一页数据里的最后一个id
    public ChannelFooterHolder view;

    public PagedLoader(ChannelFooterHolder view) {
        this.view = view;
        // view and its footer view must be non-null here; the footer's retries call back into this
        // loader.
        view.getFooterView().setRetryListener(new FooterRetryListener(PagedLoader.this));
    }

    /**
     * Subclasses call this first, then request page one with the reset values.
     */
    public void showPageOne() {
        // initialize page-one states before calling loaders
        page = 1;//请求的页数
        lastId = "-1";//分页请求，上一页数据里的最后一个id
    }

    public abstract void loadNextPage();
}
