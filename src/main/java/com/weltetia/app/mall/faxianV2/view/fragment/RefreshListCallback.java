/*
 * Event subscriber for a refreshed category list: a non-null payload replaces the adapter's items,
 * then, whatever the payload, the refresh is ended and a no-more footer is attached.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.app.mall.faxianV2.common.ui.LoadState;
import com.weltetia.app.mall.faxianV2.common.ui.LocalEventBus;

import java.util.List;

final class RefreshListCallback implements LocalEventBus.EventSubscriber {
    final FxCategoryFragment fragment;

    RefreshListCallback(FxCategoryFragment fxCategoryFragment) {
        fragment = fxCategoryFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(Object obj) {
        List dataList = (List) obj;
        if (dataList != null) {
            fragment.listAdapter.replaceList(dataList);
            fragment.listAdapter.notifyDataSetChanged();
        }
        // These steps run outside the null check so the refresh ends even when no data came back.
        fragment.listAdapter.onRefreshComplete();
        fragment.loadMoreView.setState(LoadState.NOMORE);
        fragment.listAdapter.addFooterView(fragment.loadMoreView);
    }
}
