/*
 * Handles the address-list reply. It parses the addressList array into AddressGlobal objects and
 * records how many came back on the activity. When a saved user address exists and easy-buy is
 * off, it marks the matching entry as the order's global address. Both the success path and the
 * error path end by asking the order controller to refresh the order with the cart parameters, so
 * the page reloads whatever the outcome.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

final class AddressListListener implements HttpGroup.OnCommonListener {
        
    final NewFillOrderActivity activity;
    
    final AddressGlobal savedAddress;
        
    AddressListListener(NewFillOrderActivity activity, 
            AddressGlobal savedAddress){    
        this.activity = activity;
        this.savedAddress = savedAddress;
    }
    
    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        try {
            JSONObjectProxy resObject = response.getJSONObject();
            JSONArrayPoxy addressList = resObject.getJSONArrayOrNull("addressList");
            // A missing array returns early, but the finally block still refreshes the order.
            if(addressList==null){
                return;
            }
            List<AddressGlobal> addressGlobalList = JDJSON.parseArray(addressList.toString(), AddressGlobal.class);
            if (addressGlobalList != null) {
                activity.addressCount2 = addressGlobalList.size();
                // Entries are matched by id alone. The first match wins and ends the loop, so any
                // later entry with the same id is left unmarked.
                if (savedAddress != null && savedAddress.getIsUserAddress() && !activity.easyBuyFlag) {
                    for (AddressGlobal global : addressGlobalList) {
                        if (global==null){
                            continue;
                        }
                        long id = global.getId();
                        if (savedAddress.getId() == id) {
                            global.setIsUserAddress(true);
                            activity.currentOrder.setIsAddressGlobal(true);
                            activity.currentOrder.setAddressGlobal(global);
                            break;
                        }
                    }
                }
            }
        } finally {
            // Runs even when parsing throws, so a bad reply still triggers the refresh before the
            // exception propagates.
            activity.orderController.refreshOrder(activity.cartParam);
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        activity.orderController.refreshOrder(activity.cartParam);
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams settingParams) {
       
    }

}
