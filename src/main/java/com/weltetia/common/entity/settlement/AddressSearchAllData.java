/*
 * Holds a list of AutoCompleteAddress suggestions with the key and request id they came with.
 * Getters replace null with an empty string or an empty list.
 */
package com.weltetia.common.entity.settlement;

import android.text.TextUtils;

import com.weltetia.common.entity.AutoCompleteAddress;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressSearchAllData implements Serializable {
    private List<AutoCompleteAddress> data;
    public String key;
    public String request_id;

    public String getKey() {
        return TextUtils.isEmpty(key) ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setData(List<AutoCompleteAddress> autoCompleteAddresses) {
        data = autoCompleteAddresses;
    }

    public List<AutoCompleteAddress> getData() {
        // The empty list is created on each call and not kept, so items added to it are lost; use
        // setData instead.
        return data == null ? new ArrayList<AutoCompleteAddress>() : data;
    }

    public String getRequest_id() {
        return TextUtils.isEmpty(request_id) ? "" : request_id;
    }
}
