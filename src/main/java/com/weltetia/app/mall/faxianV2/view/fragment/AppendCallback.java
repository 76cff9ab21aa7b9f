/*
 * Event subscriber that appends a newly loaded page of items to the category fragment's list
 * adapter and redraws it; a null payload is ignored and leaves the list untouched.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.app.mall.faxianV2.common.ui.LocalEventBus;

import java.util.List;

final class AppendCallback implements LocalEventBus.EventSubscriber {
    final FxCategoryFragment fragment;

    AppendCallback(FxCategoryFragment fxCategoryFragment) {
        fragment = fxCategoryFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(Object obj) {
        List dataList = (List) obj;
        if (dataList != null) {
            fragment.listAdapter.addList(dataList);
            fragment.listAdapter.notifyDataSetChanged();
        }
    }
}
