/*
 * Applies a reload result to the fragment's list by replacing the leading block of items from the
 * previous load with the new list, while rows appended after that block stay. Between events,
 * pendingState holds that block's size, so each reload knows how many old rows to drop. When a
 * refresh is in progress, it also calls setRefreshing(false) and asks the presenter to load the
 * model's current page index.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.app.mall.faxianV2.common.ui.AdapterItem;
import com.weltetia.app.mall.faxianV2.common.ui.LocalEventBus;
import java.util.List;

final class ReloadCallback implements LocalEventBus.EventSubscriber {

    final FaxianFragment fragment;

    ReloadCallback(FaxianFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onEvent(Object data) {
        List<AdapterItem> list = (List<AdapterItem>) data;
        // The refresh indicator ends even when the payload is null.
        fragment.listAdapter.onRefreshComplete ();
        if (list != null) {
            int newSize = list.size();
            if (fragment.pendingState == 0) {
                //从0刷新到结果，直接显示就好了
                fragment.listAdapter.replaceList(list);
            } else {
                //原有的条数
                int currentSize = fragment.listAdapter.getList().size();
                //删除旧的
                fragment.pendingState = fragment.pendingState <= currentSize ? fragment.pendingState : currentSize;
                // pendingState has just been clamped to the current size, so removing index 0 that
                // many times stays in range; e.g. pendingState 8 with 5 rows removes all 5.
                for (int i = 0; i < fragment.pendingState; i++) {
                    fragment.listAdapter.getList().remove(0);
                }
                // The new items go back in at the top, in front of the rows that followed the old
                // block.
                fragment.listAdapter.getAdapter().insertAt(0, list);
            }
            // Records the new block size for the next reload; e.g. a 6-item result makes the next
            // reload drop 6 rows.
            fragment.pendingState = newSize;
            fragment.listAdapter.notifyDataSetChanged();
            if (fragment.refreshing) {
                fragment.setRefreshing(false);
                fragment.getPresenter().loadPage(fragment.thisActivity, fragment.requestHandler, fragment.getPresenter().getModel().getPageIndex(), true);
            }
        }
    }
}
