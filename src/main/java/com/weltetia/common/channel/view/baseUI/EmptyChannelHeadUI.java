/*
 * Implements ChannelHeadUI and the inherited IBaseUI members with empty bodies, so a presenter can
 * call any head, progress or toast method on it with no effect.
 */
package com.weltetia.common.channel.view.baseUI;

import com.weltetia.common.channel.model.state.HeadState;

public final class EmptyChannelHeadUI implements ChannelHeadUI {
    @Override
    public final void hideProgress() {
    }

    /**
     * Fixed at false, the only non-void answer this class gives.
     */
    @Override
    public final boolean isRetain() {
        return false;
    }

    @Override
    public final void onRefreshComplete() {
    }

    @Override
    public final void showProgress() {
    }

    @Override
    public final void showToast(String message) {
    }

    @Override
    public final void showEmptyHead() {
    }

    @Override
    public final void showHead(HeadState state) {
    }

    @Override
    public final void showRetryHead() {
    }

    @Override
    public final void hideHead() {
    }
}
