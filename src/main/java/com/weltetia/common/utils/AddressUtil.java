package com.weltetia.common.utils;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.corelib.utils.Log;

import java.util.List;

/**
 * 当前配送地区 (AddressGlobal): kept in memory and in the preference "address_global" (JSON), so the region
 * chosen on one page is the one of every page. updateAddressGlobal marks a change of region (isAddressChanged)
 * until clearAddressChange; setAddressGlobal sets it without marking. Also picks addresses out of a list.
 */
public class AddressUtil {

    private static final String TAG = "AddressUtil";
    private static final String KEY_ADDRESS_GLOBAL = "address_global";

    private static AddressGlobal addressGlobal;
    private static boolean addressChanged;

    public static synchronized AddressGlobal getAddressGlobal() {
        if (addressGlobal == null) {
            String json = CommonUtil.getStringFromPreference(KEY_ADDRESS_GLOBAL, null);
            if (!TextUtils.isEmpty(json)) {
                try {
                    addressGlobal = JDJSON.parseObject(json, AddressGlobal.class);
                } catch (Exception e) {
                    if (Log.E) {
                        Log.e(TAG, "stored address unreadable: " + e);
                    }
                }
            }
        }
        return addressGlobal;
    }

    public static synchronized void setAddressGlobal(AddressGlobal address) {
        addressGlobal = address;
        CommonUtil.putStringToPreference(KEY_ADDRESS_GLOBAL, address == null ? "" : JDJSON.toJSONString(address));
    }

    /**
     * As setAddressGlobal, and marks a change when the region (province, city, area, town) differs.
     */
    public static synchronized void updateAddressGlobal(AddressGlobal address) {
        AddressGlobal old = getAddressGlobal();
        if (address != null && (old == null || old.getIdProvince() != address.getIdProvince() || old.getIdCity() != address.getIdCity()
                || old.getIdArea() != address.getIdArea() || old.getIdTown() != address.getIdTown())) {
            addressChanged = true;
        }
        setAddressGlobal(address);
    }

    public static synchronized boolean isAddressChanged() {
        return addressChanged;
    }

    public static synchronized void clearAddressChange() {
        addressChanged = false;
    }

    public static int getAddressListSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * The address marked default, or null.
     */
    public static UserAddress getDefaultAddress(List<UserAddress> list) {
        if (list != null) {
            for (UserAddress address : list) {
                if (address != null && address.IsDefaultAddr()) {
                    return address;
                }
            }
        }
        return null;
    }

    /**
     * The list's address with the id of selected; else the default one; else the first; null for an empty list.
     */
    public static UserAddress getSelectedUserAddress(UserAddress selected, List<UserAddress> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        if (selected != null) {
            for (UserAddress address : list) {
                if (address != null && address.getId() == selected.getId()) {
                    return address;
                }
            }
        }
        UserAddress defaultAddress = getDefaultAddress(list);
        return defaultAddress != null ? defaultAddress : list.get(0);
    }

    /**
     * The receiver info that an order is updated with when the address is switched to this one.
     */
    public static UserInfo getUpdateUserInfo(UserAddress address) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserAddress(address);
        return userInfo;
    }
}
