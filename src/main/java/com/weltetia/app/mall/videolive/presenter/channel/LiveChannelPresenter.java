package com.weltetia.app.mall.videolive.presenter.channel;

import com.weltetia.app.mall.faxianV2.common.ui.PageController;
import com.weltetia.app.mall.videolive.presenter.list.FaxianLiveListLoader;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.Observable;

/**
 * Pages the live channel's list through the live list's loader: page 1 is requested as a refresh,
 * later pages continue from the offset of the page before. Results arrive as the callbacks'
 * "refresh", "loadMore" and "error" events.
 */
public class LiveChannelPresenter {

    private final PageController pageInfo = new PageController();
    private final FaxianLiveListLoader loader = new FaxianLiveListLoader();

    public PageController getPageInfo() {
        return pageInfo;
    }

    /**
     * @param position 0 for the live list, any other value for the brand lives
     */
    public void requestList(BaseActivity host, Observable callbacks, int page, int position) {
        pageInfo.setCurrentPage(page);
        loader.loadTabbedList(host, callbacks, PageController.isFirstPageNumber(page), "", "0", null, position);
    }
}
