/*
 * Passes the address selector's requests on to the activity. A load request for a level is
 * recorded and forwarded to loadNextLevel, and a final selection is written into jdAddress and
 * applied. The listener and the type of the latest load stay on the activity as
 * addressLoadListener and locateState.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.AddressBaseMode;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.ui.JDAddressSelectView;

final class AddressHelperAdapter implements JDAddressSelectView.AddressHelper {
    final NewAddressBaseActivity activity;

    AddressHelperAdapter(NewAddressBaseActivity newAddressBaseActivity) {
        this.activity = newAddressBaseActivity;
    }

    @Override
    public final void loadAddress(int addressType, String addressTitle, AddressGlobal addressGlobal, JDAddressSelectView.OnAddressLoadCompletedListener onAddressLoadCompletedListener) {
        this.activity.addressLoadListener = onAddressLoadCompletedListener;
        this.activity.locateState = addressType;
        // Types 1, 2 and 11 replace the incoming title with a fixed key, and any other type keeps
        // the caller's title; for example, type 3 with title X passes X on.
        if (addressType == 1) {
            addressTitle = "usualAddress";
        } else if (addressType == 2) {
            addressTitle = "getProvinces";
        } else if (addressType == 11) {
            addressTitle = "directStock";
        }
        this.activity.loadNextLevel(addressType, addressTitle, addressGlobal, onAddressLoadCompletedListener);
        this.activity.updateAddress(addressGlobal);
    }

    @Override
    public final void onAddressSelected(int step, AddressGlobal addressGlobal) {
        // Every selection step marks the address as edited, including the steps that are otherwise
        // ignored.
        this.activity.isAddressEdited = true;
        switch (step) {
            // Only step 5 commits the address.
            case 5:
                this.activity.jdAddress.setAddressGlobal(addressGlobal);
                this.activity.applySelectedAddress();
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean onThirdAddressSelected(int level, AddressBaseMode addressBaseMode) {
        return true;
    }

    @Override
    public final boolean onThirdAddressHasNext(int level, AddressBaseMode addressBaseMode) {
        return true;
    }

    @Override
    public final void close() {
        this.activity.applySelectedAddress();
    }
}
