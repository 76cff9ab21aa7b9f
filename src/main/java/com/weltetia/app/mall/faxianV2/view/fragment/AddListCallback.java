/*
 * Appends a list of adapter items delivered through the local event bus to the fragment's list
 * adapter and redraws it. The payload is cast unchecked to a list of AdapterItem, and a null
 * payload leaves the adapter untouched.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.app.mall.faxianV2.common.ui.AdapterItem;
import com.weltetia.app.mall.faxianV2.common.ui.LocalEventBus;
import java.util.List;

final class AddListCallback implements LocalEventBus.EventSubscriber {

    final FaxianFragment fragment;

    AddListCallback(FaxianFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onEvent(Object data) {
        List<AdapterItem> list = (List<AdapterItem>) data;
        if (list != null) {
            fragment.listAdapter.addList(list);
            fragment.listAdapter.notifyDataSetChanged();
        }
    }

}
