/*
 * Relays the outcome of a region lookup to a LocationPickerActivity.RegionCallback. A failed
 * request calls onRegionError when a callback is present, and a finished one is passed, with the
 * request body, to AddressRequestHelper.handleRegionResponse.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.app.mall.settlement.view.activity.LocationPickerActivity;
import com.weltetia.common.entity.settlement.ToAddressBody;
import com.weltetia.common.utils.HttpGroup;

final class ToAddressListener implements HttpGroup.OnCommonListener{
      final AddressRequestHelper addressManager;
      final LocationPickerActivity.RegionCallback callback;
      final ToAddressBody body;

      ToAddressListener(AddressRequestHelper addressManager, LocationPickerActivity.RegionCallback callback, ToAddressBody body) {
            super();
            this.addressManager = addressManager;
            this.callback = callback;
            this.body = body;
        }

    /**
     * Nothing is reported when the request starts.
     */
    public void onReady(HttpGroup.HttpSettingParams params) {
        }

    public void onError(HttpGroup.HttpError error) {
            if(this.callback != null) {
                this.callback.onRegionError();
            }
        }

    public void onEnd(HttpGroup.HttpResponse response) {
            // The ToAddressBody from the request travels with the response into the helper.
            AddressRequestHelper.handleRegionResponse(this.addressManager, response, this.callback, this.body);
        }
    }
