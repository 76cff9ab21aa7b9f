package com.weltetia.app.mall.settlement.address.mvp.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.settlement.AllAddressByPin;
import com.weltetia.common.entity.settlement.DeleteAddress;

/**
 * The order's address list as its presenter sees it.
 */
public interface IEditOrderAddressListView extends IBaseUI {
    /**
     * 1 a request is under way, 2 it was answered, 3 it failed.
     */
    void onUiStateChanged(int code);

    /**
     * code is the load's type: 10 the first load, 11 after setting a default, 12 after a delete.
     */
    void onAddressListLoaded(int code, AllAddressByPin allAddressByPin);

    void onAddressOperationResult(int code, DeleteAddress deleteAddress);
}
