/*
 * Processes the reply to an address update. The updateAddress object is parsed into DeleteAddress
 * and reported as result type 12, and when the parsed flag is set the address list is queried
 * again through AddressRequestHelper.
 */
package com.weltetia.app.mall.settlement;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.settlement.DeleteAddress;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONException;

final class DeleteAddressListener implements HttpGroup.OnCommonListener {
   final AddressRequestHelper addressManager;
   final AddressCallback addressItem;
   final boolean flag;

   DeleteAddressListener(AddressRequestHelper addressManager, AddressCallback addressItem, boolean flag) {
      super();
      this.addressManager = addressManager;
      this.addressItem = addressItem;
      this.flag = flag;
   }

   public void onReady(HttpGroup.HttpSettingParams params) {
   }

   public void onError(HttpGroup.HttpError error) {
   }

   public void onEnd(HttpGroup.HttpResponse response) {
      try {
         DeleteAddress address = JDJSON.parseObject(response.getJSONObject().getJSONObject("updateAddress").toString(), DeleteAddress.class);
         this.addressItem.onAddressDeleted(12, address);
         if(address != null && address.isFlag()) {
            // The constructor flag picks the refresh call: false uses queryAddressWithFlag with
            // type 12, and true uses plain queryAddress.
            if(!this.flag) {
               this.addressManager.queryAddressWithFlag(this.addressItem, 12);
               return;
            }

            this.addressManager.queryAddress(this.addressItem);
         }
      }
      catch(JSONException e) {
         if(Log.D) {
            e.printStackTrace();
         }
      }
   }
}
