/*
 * Event subscriber that ends a pull-to-refresh on the main list and updates it from the reported
 * load state: an empty list gets a refresh overlay, otherwise the load-more footer is attached and
 * set.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.app.mall.faxianV2.common.ui.LoadState;
import com.weltetia.app.mall.faxianV2.common.ui.LocalEventBus;

final class ListCallback implements LocalEventBus.EventSubscriber {
    final FaxianFragment fragment;

    ListCallback(FaxianFragment faxianFragment) {
        fragment = faxianFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        LoadState loadState = (LoadState) obj;
        fragment.listView.onRefreshComplete();
        if (fragment.listView.getList().size() == 0) {
            fragment.listView.showOverlay(null, 0, new RefreshClickListener(this));
        } else {
            fragment.listView.addFooterView(fragment.loadMoreView);
            // When the list holds no more items than pendingState, NET_ERROR becomes DATA_ERROR
            // and NOMORE becomes DATA_EMPTY; for example, pendingState 10 with 8 items turns
            // NOMORE into DATA_EMPTY.
            if (fragment.listView.getList().size() <= fragment.pendingState) {
                loadState = loadState == LoadState.NET_ERROR ? LoadState.DATA_ERROR : loadState;
                loadState = loadState == LoadState.NOMORE ? LoadState.DATA_EMPTY : loadState;
            }
            fragment.loadMoreView.setState(loadState);
        }
    }
}
