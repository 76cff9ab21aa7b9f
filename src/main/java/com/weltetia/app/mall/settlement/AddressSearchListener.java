/*
 * Turns the response of an address search into an AddressSearchAllData and reports it to the
 * search callback, always with true as the first argument. The addressSearchList object of the
 * response is parsed, stamped with the key of the AddressSearch that issued the request, and
 * handed on. A network error, or any exception while parsing, sends null instead.
 */
package com.weltetia.app.mall.settlement;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.settlement.view.activity.NewAddressBaseActivity;
import com.weltetia.common.entity.AddressSearch;
import com.weltetia.common.entity.settlement.AddressSearchAllData;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

final class AddressSearchListener implements HttpGroup.OnCommonListener {
        final AddressRequestHelper addressManager;
      final AddressSearch addressSearch;
        final NewAddressBaseActivity.AddressSearchCallback searchCallback;

      AddressSearchListener(AddressRequestHelper addressManager, AddressSearch addressSearch, NewAddressBaseActivity.AddressSearchCallback searchCallback) {
            super();
            this.addressManager = addressManager;
            this.addressSearch = addressSearch;
            this.searchCallback = searchCallback;
        }

    public void onEnd(HttpGroup.HttpResponse response) {
            AddressSearchAllData data;
            try {
                JSONObject searchList = response.getJSONObject().optJSONObject("addressSearchList");
                // If the object is missing or its text is empty, the callback is not invoked at
                // all.
                if(searchList != null && !TextUtils.isEmpty(searchList.toString())) {
                    data = (AddressSearchAllData)JDJSON.parseObject(searchList.toString(), AddressSearchAllData.class);
                    // The key is copied from the request onto the result; if parsing yields null,
                    // that null is passed on unchanged.
                    if(data != null && this.addressSearch != null) {
                        data.setKey(this.addressSearch.getKey());
                    }

                    if(this.searchCallback != null) {
                        this.searchCallback.onAddressSearched(true, data);
                    }
                }
            }
            catch(Exception e) {
                if(Log.D) {
                    e.printStackTrace();
                }
                if(this.searchCallback != null) {
                    this.searchCallback.onAddressSearched(true, null);
                }
            }
        }

    public void onError(HttpGroup.HttpError error) {
            if(this.searchCallback != null) {
                this.searchCallback.onAddressSearched(true, null);
            }
        }

    public void onReady(HttpGroup.HttpSettingParams params) {
    }
    }
