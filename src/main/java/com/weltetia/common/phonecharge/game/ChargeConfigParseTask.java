/*
 * Parses the optional czInfoText and couponPageText blocks of a config response into the static
 * czInfo and couponPageText fields of QBChargeActivity, then requests pay info. Each block is
 * parsed only when present, so a missing block leaves the earlier static value in place.
 */
package com.weltetia.common.phonecharge.game;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.phonecharge.model.CouponPageText;
import com.weltetia.common.phonecharge.model.CzInfoText;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class ChargeConfigParseTask implements Runnable {
    final ChargeHttpGroupListener listener;
    final HttpResponse response;

    ChargeConfigParseTask(ChargeHttpGroupListener httpGroupListener, HttpResponse httpResponse) {
        this.listener = httpGroupListener;
        this.response = httpResponse;
    }

    @Override
    public void run() {
        try {
            JSONObjectProxy json;
            // A null response or a null JSON body skips parsing, and control still reaches
            // requestPayInfo below.
            if (!(this.response == null || this.response.getJSONObject() == null)) {
                JSONObjectProxy jSONObjectOrNull = this.response.getJSONObject().getJSONObjectOrNull("czInfoText");
                if (jSONObjectOrNull != null) {
                    QBChargeActivity.czInfo = JDJSON.parseObject(jSONObjectOrNull.toString(), CzInfoText.class);
                }
                json = this.response.getJSONObject().getJSONObjectOrNull("couponPageText");
                if (json != null) {
                    QBChargeActivity.couponPageText = JDJSON.parseObject(json.toString(), CouponPageText.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call sits after the try/catch, so a parse exception does not stop the pay-info
        // request.
        this.listener.chargeActivity.requestPayInfo();
    }

}
