/*
 * Handles an event carrying new items by cutting the fragment's list back to its first
 * pendingState items, appending the new ones and redrawing.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.app.mall.faxianV2.common.ui.AdapterItem;
import com.weltetia.app.mall.faxianV2.common.ui.LocalEventBus;
import java.util.List;

/**
 * 只保留前面的条目，再追加新数据
 */
final class TrimAddCallback implements LocalEventBus.EventSubscriber {

    final FaxianFragment fragment;

    TrimAddCallback(FaxianFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onEvent(Object data) {
        List<AdapterItem> list = (List<AdapterItem>) data;
        // The event is ignored for a null list, or when pendingState is 0 or less and no leading
        // block is recorded.
        if (list != null && fragment.pendingState > 0) {
            if (fragment.listAdapter.getList().size() > fragment.pendingState) {
                // Trims only when the list is longer; e.g. pendingState 4 with 10 rows keeps rows
                // 0 to 3 before the new items follow, and subList is a view backed by the current
                // list.
                fragment.listAdapter.replaceList(fragment.listAdapter.getList().subList(0, fragment.pendingState));
            }
            fragment.listAdapter.addList(list);
            fragment.listAdapter.notifyDataSetChanged();
        }
    }

}
