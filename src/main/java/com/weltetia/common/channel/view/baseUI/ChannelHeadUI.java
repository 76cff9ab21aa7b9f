/*
 * Contract for a view that shows a channel's head area: full content from a HeadState, an empty or
 * retry variant, hidden, and refresh completion.
 */
package com.weltetia.common.channel.view.baseUI;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.channel.model.state.HeadState;

public interface ChannelHeadUI extends IBaseUI {
    void hideHead();

    void onRefreshComplete();

    void showEmptyHead();

    void showHead(HeadState headState);

    void showRetryHead();
}
