/*
 * Reads the "result" object from an exchange response on the activity's posted queue and alerts
 * its "msg" text. When the code is 0, it tells JshopMemberActivity which exchange id succeeded. A
 * response without a result object is only logged.
 */
package com.weltetia.common.sample.jshopmember.callback;

import com.weltetia.common.sample.jshopmember.JshopMemberActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONObject;

class ExchangeResultRunnable implements Runnable {
    final ExchangeRequestListener owner;
    final HttpResponse response;

    ExchangeResultRunnable(ExchangeRequestListener exchangerequestlistener, HttpResponse httpresponse) {
        owner = exchangerequestlistener;
        response = httpresponse;
    }

    @Override
    public void run() {
        // optJSONObject yields null when "result" is absent or is not an object, which sends
        // control to the log branch.
        JSONObject jsonobject = response.getJSONObject().optJSONObject("result");
        if(jsonobject != null) {
            // optInt gives 0 when "code" is missing, so that case takes the success path below.
            int i = jsonobject.optInt("code");
            String s = jsonobject.optString("msg");
            // The alert is shown for every code, not only on success.
            MemberUtils.showAlert(owner.activity, s);
            // A code of 0 means the exchange succeeded
            if(i == 0)
                ((JshopMemberActivity)owner.activity).onExchangeSuccess(owner.exchangeId);
        } else {
            Log.d("JshopMemberUtils", "error!");
        }
    }
}
