/*
 * Forwards an address search result to the activity for display; the fromTell flag is not read, so
 * every result reaches showSearchResult the same way.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.settlement.AddressSearchAllData;

final class AddressSearchResultListener implements NewAddressBaseActivity.AddressSearchCallback
{
    final NewAddressBaseActivity activity;

    AddressSearchResultListener(NewAddressBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onAddressSearched(boolean fromTell, AddressSearchAllData data)
    {
        activity.showSearchResult(data);
    }

}
