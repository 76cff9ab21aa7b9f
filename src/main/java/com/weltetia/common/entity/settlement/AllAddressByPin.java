/*
 * Adds a saved UserAddress list, optional tag maps, an address limit and a locate switch to the
 * notification fields inherited from NotifyMessage.
 */
package com.weltetia.common.entity.settlement;

import com.weltetia.common.entity.UserAddress;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class AllAddressByPin extends NotifyMessage implements Serializable {

    private ArrayList<UserAddress> addressList;
    /** 可选的地址标签（每项如地址上的 addressTagMap），无标签时为 null */
    public ArrayList<HashMap<String, String>> addressTagList;
    public int addressLimit;
    public boolean isOpenLocate;

    public void setAddressList(ArrayList<UserAddress> addressList) {
        this.addressList = addressList;
    }

    public ArrayList<UserAddress> getAddressList() {
        // Unlike most getters in this package, this returns null when no list was set.
        return addressList;
    }

}
