/*
 * Receives the saved address list that is requested when the order has no address. If the list has
 * entries, it takes the first one as the order's address info and asks the activity to refresh the
 * address display. Delete results are ignored.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.AddressCallback;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.settlement.AllAddressByPin;
import com.weltetia.common.entity.settlement.DeleteAddress;
import com.weltetia.common.utils.AddressUtil;

import java.util.List;

class AddressListCallback3 implements AddressCallback {

    final FillOrderRefreshTask parentTask;

    AddressListCallback3(FillOrderRefreshTask task) {
        parentTask = task;
    }

    @Override
    public void onAddressesLoaded(int addressNum, AllAddressByPin saveAddress) {
        List<UserAddress> allAddressList = saveAddress.getAddressList();
        // A null or empty list, or a null first entry, leaves the activity unchanged.
        if ((allAddressList != null) && (allAddressList.size() > 0)) {
            UserAddress userAddress = allAddressList.get(0);
            if (userAddress != null) {
                // updateUserInfo is assigned before refreshAddressInfo so the refresh reads the
                // new value.
                parentTask.fillOrderActivity.updateUserInfo = AddressUtil.getUpdateUserInfo(userAddress);
                parentTask.fillOrderActivity.refreshAddressInfo();
            }
        }
    }

    /**
     * Status changes do nothing; the screen keeps its empty-address state.
     */
    @Override
    public void onAddressStatusChanged(int errorCode) {
    }

    @Override
    public void onAddressDeleted(int type, DeleteAddress result) {
        //no required
    }
}
