/*
 * Reads the global delivery address and joins its province, city, area and town names with no
 * separator, skipping empty parts; when no address is set the line is left empty.
 */
package com.weltetia.app.mall.product;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltetia.common.utils.AddressUtil;
import com.weltetia.common.entity.AddressGlobal;

/**
 * The delivery address line of the product detail: the address that prices and stock are asked
 * for, province to town.
 */
final class AddressHolder {
    final ProductDetailActivity activity;
    final View rootView;

    AddressHolder(ProductDetailActivity activity, View view) {
        this.activity = activity;
        this.rootView = view;
    }

    final void refresh() {
        AddressGlobal address = AddressUtil.getAddressGlobal();
        StringBuilder text = new StringBuilder();
        if (address != null) {
            // Parts are taken in order province, city, area, town, so "A", "", "C", null gives
            // "AC".
            for (String part : new String[] { address.getProvinceName(), address.getCityName(), address.getAreaName(), address.getTownName() }) {
                if (!TextUtils.isEmpty(part)) {
                    text.append(part);
                }
            }
        }
        // A root view that is not a TextView is never written to, and the built text is dropped.
        if (rootView instanceof TextView) {
            ((TextView) rootView).setText(text);
        }
    }
}
