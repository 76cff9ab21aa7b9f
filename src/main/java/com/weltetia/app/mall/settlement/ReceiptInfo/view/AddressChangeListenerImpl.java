/*
 * Receives an address selection callback and hands it to the owning activity, which first displays
 * the address in its addressView and then keeps it in selectedAddress; the boolean argument is
 * passed through unchanged.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import com.weltetia.app.mall.settlement.AddressSelectedListener;
import com.weltetia.common.entity.AddressGlobal;

class AddressChangeListenerImpl implements AddressSelectedListener {
    final ReceiptInfoEditNewActivity activity;

    AddressChangeListenerImpl(final ReceiptInfoEditNewActivity activity){
        this.activity=activity;
    }

  @Override
  public void onAddressSelected(boolean paramBoolean, AddressGlobal address) {
    activity.showSelectedAddress(paramBoolean, activity.addressView, address);
    activity.selectedAddress = address;
  }
}
