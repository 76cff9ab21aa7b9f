/*
 * Tapping an address row makes it the activity's selection, returns it to the caller and closes
 * the address list.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.settlement.commodity.view.OrderCommodityActivity;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.location.AddressHolder;

final class AddressSelectClickListener implements View.OnClickListener {
    final UserAddress        address;
    final AddressListAdapter adapter;

    AddressSelectClickListener(AddressListAdapter adapter, UserAddress data) {
        this.adapter = adapter;
        this.address = data;
    }

    @Override
    public final void onClick(View v) {
        // returnSelectedAddress receives only the activity, so the selection is stored on the
        // activity first.
        adapter.activity.selectedAddress = address;
        EditOrderAddressListActivity.returnSelectedAddress(adapter.activity);

        // When the list was opened from a product list or product page, the choice also becomes
        // the shared AddressHolder address.
        if (TextUtils.equals(adapter.activity.comeFromProductList, "come_from_product_list") || TextUtils.equals(adapter.activity.comeFromProduct, "come_from_product")) {
            AddressHolder.setUserAddress(address);
        }

        // Result 104 goes back when the caller was OrderCommodityActivity; every other caller gets
        // 1000.
        if (TextUtils.equals(adapter.activity.comeFromActivity, OrderCommodityActivity.class.getSimpleName())) {
            adapter.activity.setJDResult(104);
        } else {
            adapter.activity.setJDResult(1000);
        }
        adapter.activity.finish();
    }
}
