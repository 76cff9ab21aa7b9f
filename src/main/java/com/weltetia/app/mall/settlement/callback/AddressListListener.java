/*
 * Callbacks for an address list: keyed selection, list view binding, shown event, load-more state.
 */
package com.weltetia.app.mall.settlement.callback;

import android.widget.ListView;

public interface AddressListListener
{
    void onAddressSelected(String message, String messageKey);

    void bindListView(ListView listView);

    void onListShown();

    boolean isLoadingMore();
}
