/*
 * Handles the request for all of a user's addresses. Ready, error and end report status codes 1, 3
 * and 2 to the AddressCallback while AddressRequestHelper still deems it valid. The whole response
 * body is parsed into AllAddressByPin, and a null parse result is sent to the ExceptionReporter as
 * a business error and goes no further.
 */
package com.weltetia.app.mall.settlement;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.settlement.AllAddressByPin;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;

final class AllAddressByPinListener implements HttpGroup.OnCommonListener {
      final AddressRequestHelper addressManager;
      final AddressCallback addressItem;
      final ExceptionReporter reporter;
      final int type;

      AllAddressByPinListener(AddressRequestHelper addressManager, AddressCallback addressItem, ExceptionReporter reporter, int type) {
            super();
            this.addressManager = addressManager;
            this.addressItem = addressItem;
            this.reporter = reporter;
            this.type = type;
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
            if(AddressRequestHelper.isCallbackValid(this.addressManager, this.addressItem)) {
                this.addressItem.onAddressStatusChanged(2);
            }

            if(response != null) {
                AllAddressByPin addresses = (AllAddressByPin)JDJSON.parseObject(response.getJSONObject().toString(), AllAddressByPin.class);
                if(addresses == null) {
                    this.reporter.reportHttpBusinessException(response);
                    return;
                }

                // Unlike the status calls, delivery checks only that the callback is non-null.
                if(this.addressItem != null) {
                    // A type of 0 is replaced by 11 and any other value passes unchanged; for
                    // example, type 0 yields 11 and type 5 yields 5.
                    int resultType = this.type == 0 ? 11 : this.type;
                    this.addressItem.onAddressesLoaded(resultType, addresses);
                }
            }
        }
    }
