/*
 * Handles the charge number and discount response for the activity. It first schedules the delete
 * view to hide after 500 ms. A non-empty errorMessage is toasted and ends the run. Otherwise
 * result is parsed into the activity's gameDetail and brandId, the payment type is reported, and
 * the detail is bound for game types 1 and 4. A submit state refresh follows 500 ms later, except
 * after the error toast or a parse exception.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.phonecharge.model.GameDetail;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ChargeNumberResponder implements Runnable {
    final PayInfoListener listener;
    final HttpGroup.HttpResponse response;

    ChargeNumberResponder(PayInfoListener payInfoListener, HttpGroup.HttpResponse httpResponse) {
        this.listener = payInfoListener;
        this.response = httpResponse;
    }

    @Override // java.lang.Runnable
    public final void run() {
        GameDetail detail;
        // Posted before any parsing, so the delete view hides even when the response carries an
        // error or fails to parse.
        this.listener.activity.self.post(new HideDeleteClickRunnable(this), 500);
        JSONObjectProxy jSONObject = this.response.getJSONObject();
        Log.d("QBChargeActivity", "--> QQChargeNumberAndDiscount , json = " + jSONObject);
        // A null body counts as success: it skips parsing but still reaches the delayed refresh at
        // the end.
        if (jSONObject == null || jSONObject.getStringOrNull("errorMessage") == null || "".equals(jSONObject.getStringOrNull("errorMessage"))) {
            if (jSONObject != null) {
                try {
                    this.listener.activity.gameDetail = GameDetail.parse(jSONObject.getJSONObjectOrNull("result"));
                    QBChargeActivity qBChargeActivity = this.listener.activity;
                    StringBuilder append = new StringBuilder().append("");
                    detail = this.listener.activity.gameDetail;
                    // brandId is kept as a string by appending the detail's brandId to an empty
                    // string.
                    qBChargeActivity.brandId = append.append(detail.brandId).toString();
                } catch (Exception e) {
                    // Any exception from parsing or from reading brandId ends the run with no
                    // refresh scheduled; the toast appears only while the network is available.
                    if (NetUtils.isNetworkAvailable()) {
                        ToastUtils.shortToast("系统错误，请重试");
                        return;
                    }
                    return;
                }
                if (this.listener.activity.gameDetail != null) {
                    this.listener.activity.onPaymentTypeChanged("", this.listener.activity.gameDetail.type);
                    // Binding needs both a game type of 1 or 4 and a detail type other than 1.
                    if ((this.listener.activity.gameType == 1 || this.listener.activity.gameType == 4) && this.listener.activity.gameDetail.type != 1) {
                        this.listener.activity.bindGameDetail(this.listener.activity.gameDetail);
                    }
                }
            }
            this.listener.activity.self.post(new RefreshPriceRunnable(this), 500);
            return;
        }
        ToastUtils.shortToast(jSONObject.getStringOrNull("errorMessage"));
    }
}
