/*
 * Applies a finished request made through ProductRequestListener. It parses the JSON result into
 * the fragment's gameDetail, then rebuilds or restores the form from it according to the
 * listener's chargeType and queries recharge info. HideDetailDeleteTask is posted first on every
 * run. RefreshAfterDetailTask is posted only when there is no errorMessage and parsing did not
 * throw.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.phonecharge.model.GameDetail;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class GameDetailResponseTask implements Runnable {
    final ProductRequestListener requestListener;
    final HttpGroup.HttpResponse response;

    GameDetailResponseTask(ProductRequestListener requestListener, HttpGroup.HttpResponse httpResponse) {
        this.requestListener = requestListener;
        this.response = httpResponse;
    }

    @Override
    public final void run() {
        requestListener.fragment.chargeActivity.post(new HideDetailDeleteTask(this), 500);
        JSONObjectProxy jsonObject = this.response.getJSONObject();
        Log.d("GameChargeFragment", "--> QQChargeNumberAndDiscount , json = " + jsonObject);
        // A non-empty errorMessage wins over any result: it is toasted, gameDetail is left as it
        // was, and no refresh is posted.
        if (jsonObject != null && jsonObject.getStringOrNull("errorMessage") != null && !"".equals(jsonObject.getStringOrNull("errorMessage"))) {
            ToastUtils.shortToast(jsonObject.getStringOrNull("errorMessage"));
        } else {
            if (jsonObject != null) {
                try {
                    requestListener.fragment.gameDetail = GameDetail.parse(jsonObject.getJSONObjectOrNull("result"));
                } catch (Exception e) {
                    if (NetUtils.isNetworkAvailable()) {
                        ToastUtils.shortToast("系统错误，请重试");
                    }
                    return;
                }
                if (requestListener.fragment.gameDetail != null) {
                    // chargeType 0 and 3 rebuild the form from the detail and query with brandId
                    // and chargeType. Any other value restores it from the listener's saved ids
                    // and tags, then queries with the gameIdText text and 1.
                    if (requestListener.chargeType != 0 && requestListener.chargeType != 3) {
                        requestListener.fragment.restoreForms(requestListener.fragment.gameDetail, requestListener.gameId,
                                requestListener.storeId, requestListener.sourceTag, requestListener.name, requestListener.type,
                                requestListener.callBackTag);
                        requestListener.fragment.queryQRecgInfo(requestListener.fragment.gameIdText.getText().toString(), 1);
                    } else {
                        requestListener.fragment.rebuildForms(requestListener.fragment.gameDetail);
                        requestListener.fragment.queryQRecgInfo(requestListener.fragment.brandId, requestListener.chargeType);
                    }
                }
            }
            // A null JSON object still reaches this refresh, but without touching gameDetail.
            requestListener.fragment.chargeActivity.post(new RefreshAfterDetailTask(this), 500);
        }
    }
}
