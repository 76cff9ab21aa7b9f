/*
 * Tracks one address-list request for an AddressCallback. Each lifecycle stage reports a status
 * code (1 on ready, 3 on error, 2 on end), but only while AddressRequestHelper still considers the
 * callback valid. A finished response is parsed from its addressList object into a DeleteAddress
 * and delivered with result type 10.
 */
package com.weltetia.app.mall.settlement;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.settlement.DeleteAddress;
import com.weltetia.common.utils.HttpGroup;

import org.json.JSONObject;

final class AddressListListener implements HttpGroup.OnCommonListener {
      final AddressRequestHelper addressManager;
      final AddressCallback addressItem;

      AddressListListener(AddressRequestHelper addressManager, AddressCallback addressItem) {
            super();
            this.addressManager = addressManager;
            this.addressItem = addressItem;
        }

    public void onReady(HttpGroup.HttpSettingParams params) {
            if(AddressRequestHelper.isCallbackValid(this.addressManager, this.addressItem)) {
                this.addressItem.onAddressStatusChanged(1);
            }
        }

    public void onError(HttpGroup.HttpError error) {
            if(AddressRequestHelper.isCallbackValid(this.addressManager, this.addressItem)) {
                this.addressItem.onAddressStatusChanged(3);
            }
        }

    public void onEnd(HttpGroup.HttpResponse response) {
            // Only the status update is gated on validity; the parsed data below is passed on
            // whether or not that check passed.
            if(AddressRequestHelper.isCallbackValid(this.addressManager, this.addressItem)) {
                this.addressItem.onAddressStatusChanged(2);
            }

            if(response != null) {
                JSONObject addressList = response.getJSONObject().optJSONObject("addressList");
                // No data callback is made when the response lacks an addressList object.
                if(addressList != null) {
                    DeleteAddress address = JDJSON.parseObject(addressList.toString(), DeleteAddress.class);
                    this.addressItem.onAddressesLoaded(10, address);
                }
            }
        }
    }
