/*
 * Shows the address row and fills its text from the holder's AddressGlobal or from the fragment's
 * stored address, falling back to a fixed placeholder string. Every chosen value is prefixed with
 * a single space.
 */
package com.weltetia.app.mall.product;

import android.text.TextUtils;

final class AddressDisplayTask implements Runnable {
    final SearchFilterFragment.AddressHolder holder;

    AddressDisplayTask(SearchFilterFragment.AddressHolder addressholder) {
        holder = addressholder;
    }

    @Override
    public final void run() {
        // setVisibility(0) makes the row visible (0 is View.VISIBLE) before any text is chosen, so
        // the row shows even with the placeholder.
        holder.mRootView.setVisibility(0);
        // A user address shows its where text if set, else the fragment's address name (only when
        // both addressId and addressName are non-empty), else the placeholder. A non-user address
        // with a province joins province, city and area names with no separator, so P, C and A
        // give " PCA". Otherwise the same address-name or placeholder fallback applies.
        // Underscores are stripped from the address name, so "A_B" shows as " AB".
        if (holder.mAddressGlobal != null && holder.mAddressGlobal.getIsUserAddress())
            if (TextUtils.isEmpty(holder.mAddressGlobal.getWhere()))
                if (!TextUtils.isEmpty(holder.fragment.addressId) && !TextUtils.isEmpty(holder.fragment.addressName))
                    holder.addressText.setText((new StringBuilder()).append(" ").append(holder.fragment.addressName.replace("_", "")).toString());
                else
                    holder.addressText.setText(" \u5B9A\u4F4D\u4E2D...");
            else
                holder.addressText.setText((new StringBuilder()).append(" ").append(holder.mAddressGlobal.getWhere()).toString());
        else if (holder.mAddressGlobal != null && !TextUtils.isEmpty(holder.mAddressGlobal.getProvinceName()))
            holder.addressText.setText((new StringBuilder()).append(" ").append(holder.mAddressGlobal.getProvinceName()).append(holder.mAddressGlobal.getCityName()).append(holder.mAddressGlobal.getAreaName()).toString());
        else if (!TextUtils.isEmpty(holder.fragment.addressId) && !TextUtils.isEmpty(holder.fragment.addressName))
            holder.addressText.setText((new StringBuilder()).append(" ").append(holder.fragment.addressName.replace("_", "")).toString());
        else
            holder.addressText.setText(" \u5B9A\u4F4D\u4E2D...");
    }
}
