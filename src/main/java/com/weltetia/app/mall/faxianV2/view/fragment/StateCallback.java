/*
 * Reacts to a load-state event for the category fragment. It ends the refresh indicator when the
 * model is refreshable. If the list is empty it shows a full-page state view with a retry button;
 * otherwise it passes the state to the load-more footer.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.app.mall.faxianV2.common.ui.LoadState;
import com.weltetia.app.mall.faxianV2.common.ui.LocalEventBus;

final class StateCallback implements LocalEventBus.EventSubscriber {

    final FxCategoryFragment fragment;

    StateCallback(FxCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Object data) {
        LoadState state = (LoadState) data;
        if (fragment.getPresenter().getModel().isRefreshable()) {
            fragment.listAdapter.onRefreshComplete();
        }
        if (fragment.listAdapter.getList().size() == 0) {
            fragment.listAdapter.showLoadingView();
            // The state view gets 1 for DATA_EMPTY and 0 for any other state, plus a RetryClick
            // that calls the fragment's refresh.
            fragment.listAdapter.showStateView(null, state == LoadState.DATA_EMPTY ? 1 : 0, new RetryClick(this));
        } else {
            fragment.loadMoreView.setState(state);
        }
    }

}
