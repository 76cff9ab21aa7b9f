package com.weltetia.app.mall.settlement.address.mvp.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.JDAddress;
import com.weltetia.common.entity.settlement.AddressSearchAllData;
import com.weltetia.common.entity.settlement.CoordinateToRegion;

/**
 * The address editor as its presenter sees it: region levels, suggestions and the located region
 * come back here.
 */
public interface AddressView extends IBaseUI {
    /**
     * type is the level that was loaded: 11 provinces, 12 cities, 13 areas, 14 towns.
     */
    void onAddressLoaded(JDAddress address, int type, boolean success);

    void onSearchResult(boolean success, AddressSearchAllData data);

    void onLocateResult(boolean success, CoordinateToRegion region);

    void onLocateFinished(boolean closed);
}
