/*
 * Reads the charge-type response on the activity. A non-empty errorMessage is shown as a toast;
 * otherwise result.maxCount is passed to setProductCount.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

class ChargeTypeParseTask implements Runnable {
    final ChargeTypeHttpCallback parent;
    final HttpResponse response;

    ChargeTypeParseTask(ChargeTypeHttpCallback parent, HttpResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        JSONObjectProxy json = this.response.getJSONObject();
        Log.d("QBChargeActivity", "--> QQChargeType , json = " + json);
        // The errorMessage check takes priority over result, so a response that carries both only
        // shows the toast and leaves the product count unchanged.
        if (json != null && json.getStringOrNull("errorMessage") != null && !"".equals(json.getStringOrNull("errorMessage"))) {
            ToastUtils.shortToast(json.getStringOrNull("errorMessage"));
        } else if (json != null) {
            JSONObjectProxy result = json.getJSONObjectOrNull("result");
            // A null json or a missing result object changes nothing and shows no message.
            if (result != null) {
                int maxCount = result.optInt("maxCount");
                this.parent.activity.setProductCount(maxCount);
            }
        }

    }
}
