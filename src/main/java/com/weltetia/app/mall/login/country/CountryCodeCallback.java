/*
 * Callback for the country code list request. On success it reads the list text from the helper,
 * has the activity parse it, then sends message 1 to the activity's handler. Both failure paths
 * send the same message without parsing.
 */
package com.weltetia.app.mall.login.country;

import com.weltetia.corelib.utils.Log;

import jd.wjlogin_sdk.common.WJLoginHelper;
import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.FailResult;

class CountryCodeCallback implements OnCommonCallback {

    final CountryListActivity activity;
    final WJLoginHelper helper;

    CountryCodeCallback(CountryListActivity activity, WJLoginHelper helper){
        this.activity=activity;
        this.helper = helper;
    }

    @Override
    public void onSuccess() {
        // The list is fetched from the helper only after success is reported, so the helper must
        // be the one that ran the request.
        String codelist = helper.getCountryCodeList();
        if(Log.D){
            android.util.Log.d("MainActivity","codelist = " + codelist);
        }
        activity.parseCountryJson(codelist);
        // Sent after parsing, so the handler runs once the parse has finished.
        activity.mHandler.sendEmptyMessage(1);
    }

    /**
     * On failure or error, messages the handler so the views are updated and the progress bar
     * does not stay visible.
     */
    @Override
    public void onFail(FailResult failResult) {
        activity.mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onError(String s) {
        if(Log.D){
            android.util.Log.d("MainActivity","codelist error = " + s);
        }
        activity.mHandler.sendEmptyMessage(1);
    }
}
