package com.weltetia.app.mall.easybuy.mvp.navigator;

import android.content.Intent;

import com.weltetia.app.mall.easybuy.EditNewEasyBuyAddressActivity;
import com.weltetia.app.mall.settlement.UserAddressParameter;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.NewEasyBuyAddress;

/**
 * The easy-buy address list's jumps: the address editor for a new address (PageType 1, request 1)
 * or for one of the list (PageType 2, request 2); the list reloads when either returns RESULT_OK.
 */
public class AddressListNavigator extends BaseNavigator {

    public void navigateToNewAddress(BaseActivity from, boolean isOpenLocate) {
        Intent intent = new Intent(from, EditNewEasyBuyAddressActivity.class);
        intent.putExtra("PageType", 1);
        intent.putExtra("show_location", isOpenLocate);
        from.startActivityForResultNoException(intent, 1);
    }

    public void navigateToEditAddress(BaseActivity from, NewEasyBuyAddress address, UserAddressParameter params) {
        Intent intent = new Intent(from, EditNewEasyBuyAddressActivity.class);
        intent.putExtra("PageType", 2);
        intent.putExtra("UserAddress", address);
        intent.putExtra("userAddressParameter", params);
        from.startActivityForResultNoException(intent, 2);
    }
}
