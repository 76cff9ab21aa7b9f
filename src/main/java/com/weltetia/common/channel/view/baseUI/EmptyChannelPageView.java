package com.weltetia.common.channel.view.baseUI;

import com.weltetia.common.channel.model.state.HeadState;

/**
 * No-op ChannelPageView whose every method does nothing, usable wherever a page view is required
 * but no real screen is attached, so calls into it are simply ignored.
 */
public class EmptyChannelPageView implements ChannelPageView {

    @Override
    public void showHead(HeadState headState) {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void showLoadMore() {

    }

    @Override
    public void showLoadMoreEnd() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public boolean isRetain() {
        // Reports that it is not retained, the only method here that returns a value.
        return false;
    }
}
