/*
 * Holds a list of AddressParamer results with a code, page size and total count; getAddressList
 * returns a new empty list instead of null.
 */
package com.weltetia.common.entity.settlement;

import java.io.Serializable;
import java.util.ArrayList;

public class CoordinateToAddress implements Serializable {
    private ArrayList<AddressParamer> addressList;
    public int code;
    public int pageSize;
    public int totalNum;

    public void setAddressList(ArrayList<AddressParamer> addressParamers) {
        addressList = addressParamers;
    }

    public ArrayList<AddressParamer> getAddressList() {
        return addressList == null ? new ArrayList<AddressParamer>() : addressList;
    }
}
