/*
 * Waits for an HTTP request in the group to finish, then hands the response to
 * AddressRequestHelper together with the key and load listener this object was built with.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.app.mall.settlement.view.activity.NewAddressBaseActivity;
import com.weltetia.common.utils.HttpGroup;

final class AddressDataListener implements HttpGroup.OnCommonListener {
final AddressRequestHelper addressManager;
final String key;
final NewAddressBaseActivity.OnAddressAllLoadListener callback;

AddressDataListener(AddressRequestHelper addressManager, String key, NewAddressBaseActivity.OnAddressAllLoadListener callback) {
        super();
        this.addressManager = addressManager;
        this.key = key;
        this.callback = callback;
        }

public void onReady(HttpGroup.HttpSettingParams params) {
        }

/**
 * Errors are ignored here, so a failed request never reaches the callback through this listener.
 */
public void onError(HttpGroup.HttpError error) {
        }

public void onEnd(HttpGroup.HttpResponse response) {
        AddressRequestHelper.handleAddressAllResponse(this.addressManager, response, this.key, this.callback);
        }
}
