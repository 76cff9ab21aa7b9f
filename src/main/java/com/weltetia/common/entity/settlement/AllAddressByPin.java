package com.weltetia.common.entity.settlement;

import com.weltetia.common.entity.UserAddress;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * addressList is never defaulted here, so callers must check for null.
 */
public class AllAddressByPin extends NotifyMessage implements Serializable {

    private ArrayList<UserAddress> addressList;
    public int addressLimit;
    public boolean isOpenLocate;

    public void setAddressList(ArrayList<UserAddress> addressList) {
        this.addressList = addressList;
    }

    /**
     * May return null when no list was set.
     */
    public ArrayList<UserAddress> getAddressList() {
        return addressList;
    }

}
