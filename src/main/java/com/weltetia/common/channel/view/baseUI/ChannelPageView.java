package com.weltetia.common.channel.view.baseUI;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.channel.model.state.HeadState;

/**
 * Page-level view contract for a channel: head display, load-more footer states, refresh
 * completion and the empty state.
 */
public interface ChannelPageView extends IBaseUI {

    public void showLoadMore();

    public void showLoadMoreEnd();

    public void showHead(HeadState headState);

    public void onRefreshComplete();

    public void showEmptyState();
}
