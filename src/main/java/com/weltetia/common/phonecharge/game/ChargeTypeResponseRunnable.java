/*
 * Reads the charge type response on the UI thread and stores result.maxCount on the activity. A
 * non-empty errorMessage is toasted instead. A null body or a missing result leaves maxCount
 * unchanged.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ChargeTypeResponseRunnable implements Runnable {
    final ChargeActivityHttpListener listener;
    final HttpGroup.HttpResponse response;

    ChargeTypeResponseRunnable(ChargeActivityHttpListener chargeActivityHttpListener, HttpGroup.HttpResponse httpResponse) {
        this.listener = chargeActivityHttpListener;
        this.response = httpResponse;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JSONObjectProxy jSONObject = this.response.getJSONObject();
        Log.d("QBChargeActivity", "--> QQChargeType , json = " + jSONObject);
        if (jSONObject == null) {
            return;
        }
        // A missing errorMessage and an empty one are both treated as success.
        if (jSONObject.getStringOrNull("errorMessage") == null || "".equals(jSONObject.getStringOrNull("errorMessage"))) {
            if (jSONObject != null) {
                JSONObjectProxy jSONObjectOrNull = jSONObject.getJSONObjectOrNull("result");
                if (jSONObjectOrNull != null) {
                    // optInt yields 0 when maxCount is absent, so a result without that key sets
                    // the activity's maxCount to 0.
                    int optInt = jSONObjectOrNull.optInt("maxCount");
                    this.listener.activity.maxCount = optInt;
                    return;
                }
                return;
            }
            return;
        }
        ToastUtils.shortToast(jSONObject.getStringOrNull("errorMessage"));
    }
}
