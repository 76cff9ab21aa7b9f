/*
 * Handles a max-count reply. A non-empty errorMessage is shown as a short toast. Otherwise the
 * result object's maxCount is passed to fillCountProducts, along with the type held by the request
 * listener.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

final class MaxCountResponseRunnable implements Runnable {
    final HttpGroup.HttpResponse response;
    final MaxCountRequestListener listener;

    MaxCountResponseRunnable(MaxCountRequestListener listener, HttpGroup.HttpResponse response) {
        this.listener = listener;
        this.response = response;
    }

    public final void run() {
        JSONObjectProxy response = this.response.getJSONObject();
        Log.d("GameChargeFragment", "--> QQChargeType , json = " + response);
        // The error message takes priority: when errorMessage is present and not empty, the result
        // is not read.
        if (response != null && response.getStringOrNull("errorMessage") != null && !"".equals(response.getStringOrNull("errorMessage"))) {
            ToastUtils.shortToast(response.getStringOrNull("errorMessage"));
        } else if (response != null) {
            JSONObjectProxy resultObject = response.getJSONObjectOrNull("result");
            // A null body or a missing result object leaves the fragment untouched.
            if (resultObject != null) {
                this.listener.fragment.fillCountProducts(resultObject.optInt("maxCount"), this.listener.type);
            }
        }
    }
}
