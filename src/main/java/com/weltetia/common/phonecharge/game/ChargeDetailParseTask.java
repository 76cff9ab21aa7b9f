/*
 * Applies a game-detail response to QBChargeActivity. A non-empty errorMessage is shown as a
 * toast. Otherwise the result object becomes gameDetail and brandId, and the payment type and
 * field binding are refreshed from it.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.phonecharge.model.GameDetail;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

class ChargeDetailParseTask implements Runnable {
    final ChargeDetailHttpCallback parent;
    final HttpResponse response;

    ChargeDetailParseTask(ChargeDetailHttpCallback parent, HttpResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        // This is queued before any parsing, so the loading view goes away on every branch below,
        // including the ones that return early.
        this.parent.activity.self.post(new ChargeDetailHideProgressTaskAfterParse(this), 500);
        JSONObjectProxy json = this.response.getJSONObject();
        Log.d("QBChargeActivity", "--> QQChargeNumberAndDiscount , json = " + json);
        if (json != null && json.getStringOrNull("errorMessage") != null && !"".equals(json.getStringOrNull("errorMessage"))) {
            ToastUtils.shortToast(json.getStringOrNull("errorMessage"));
        } else {
            if (json != null) {
                // A null parse result also ends up in the catch, because reading brandId on it
                // throws. The method then returns without queuing the submit-state refresh.
                try {
                    this.parent.activity.gameDetail = GameDetail.parse(json.getJSONObjectOrNull("result"));
                    this.parent.activity.brandId = "" + this.parent.activity.gameDetail.brandId;
                } catch (Exception e) {
                    if (NetUtils.isNetworkAvailable()) {
                        ToastUtils.shortToast("");
                    }

                    return;
                }

                if (this.parent.activity.gameDetail != null) {
                    this.parent.activity.onPaymentTypeChanged("", this.parent.activity.gameDetail.type);
                    // Binding runs only when gameType is 1 or 4 and the detail type is not 1. For
                    // example, gameType 4 with type 2 binds, while gameType 2 never binds.
                    if ((this.parent.activity.gameType == 1 || this.parent.activity.gameType == 4) && this.parent.activity.gameDetail.type != 1) {
                        this.parent.activity.bindGameDetail(this.parent.activity.gameDetail);
                    }
                }
            }

            // This is also reached when json is null, so the submit state is recomputed even when
            // nothing was parsed.
            this.parent.activity.self.post(new ChargeDetailRefreshTask(this), 500);
        }
    }
}
