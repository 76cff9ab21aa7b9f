package com.weltetia.app.mall.settlement.callback;

import android.widget.ListView;

/**
 * Callbacks between an address list and its host: selection, list binding, display and paging
 * state.
 */
public interface AddressListListener
{
    void onAddressSelected(String paramString1, String paramString2);

    void bindListView(ListView paramListView);

    void onListShown();

    boolean isLoadingMore();
}
