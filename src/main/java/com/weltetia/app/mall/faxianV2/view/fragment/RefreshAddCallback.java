/*
 * Handles a refresh result by ending the adapter's refresh indicator and inserting the delivered
 * items into the adapter's list at the index held in the fragment's pendingState.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.app.mall.faxianV2.common.ui.AdapterItem;
import com.weltetia.app.mall.faxianV2.common.ui.LocalEventBus;
import java.util.List;

final class RefreshAddCallback implements LocalEventBus.EventSubscriber {

    final FaxianFragment fragment;

    RefreshAddCallback(FaxianFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onEvent(Object data) {
        final List<AdapterItem> list = (List<AdapterItem>) data;
        fragment.listAdapter.onRefreshComplete();
        if (fragment.categoryPresenter != null) {
            // The insert only happens while categoryPresenter is set, and pendingState must lie
            // between 0 and the list size; e.g. pendingState 3 on a 10-item list puts the new
            // items at positions 3 onward.
            fragment.listAdapter.getList().addAll(fragment.pendingState, list);
            fragment.listAdapter.notifyDataSetChanged();
        }
    }

}
