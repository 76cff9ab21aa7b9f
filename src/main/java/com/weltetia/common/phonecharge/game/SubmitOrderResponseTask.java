/*
 * Processes the order-submit response after ChargeHttpListener.onEnd posts it. It always queues
 * HideLoadingAfterSubmitTask first. A wrong-password error either re-prompts or shows a lockout
 * tip, depending on the attempts left; other errors are toasted. On success it dismisses the
 * password dialog, queues ShowResultTask, records the order id and analytics, and builds the
 * result page URLs. It then either starts payment through PayUtils.doPay or, for a zero amount,
 * opens the result page directly in WebActivity.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Intent;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeSharedDataModule;
import com.weltetia.common.jdreactFramework.utils.ReactModuleAvailabilityUtils;
import com.weltetia.common.phonecharge.phone.PhoneChargeHolder;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaCacheTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;
import android.view.View;

final class SubmitOrderResponseTask implements Runnable {

    final ChargeHttpListener httpListener;
    /**
     * The raw response; its JSON is read once at the start of run.
     */
    final HttpGroup.HttpResponse response;

    SubmitOrderResponseTask(ChargeHttpListener chargeHttpListener, HttpGroup.HttpResponse httpResponse) {
        this.httpListener = chargeHttpListener;
        this.response = httpResponse;
    }

    @Override
    public final void run() {
        // Queued before anything else, so every return path below ends the loading state.
        this.httpListener.fragment.chargeActivity.post(new HideLoadingAfterSubmitTask(this), 500);
        JSONObjectProxy jsonObject = this.response.getJSONObject();
        Log.d("GameChargeFragment", "--> QQChargeType , json = " + jsonObject);
        if (jsonObject != null && jsonObject.getStringOrNull("errorMessage") != null && !"".equals(jsonObject.getStringOrNull("errorMessage"))) {
            // error code 1001: wrong payment password
            if ("1001".equals(jsonObject.getStringOrNull("errorCode"))) {
                // The attempts left come from the result's "remianTimes" key; a missing result
                // gives 0, which leads to the lockout branch.
                int remainTimes = jsonObject.getJSONObjectOrNull("result") != null ? jsonObject.getJSONObjectOrNull("result").optInt("remianTimes") : 0;
                if (remainTimes > 0) {
                    // Users with the short password active are re-prompted through the dialog;
                    // otherwise the inline message under the field turns red.
                    if (this.httpListener.fragment.hasPayPwd) {
                        this.httpListener.fragment.showPayPwdDialog("\u652f\u4ed8\u5bc6\u7801\u4e0d\u6b63\u786e\uff0c\u60a8\u6700\u591a\u8fd8\u53ef\u4ee5\u8f93\u5165" + remainTimes + "");
                        return;
                    }
                    this.httpListener.fragment.passwordWrongMessage.setText("\u652f\u4ed8\u5bc6\u7801\u4e0d\u6b63\u786e\uff0c\u60a8\u6700\u591a\u8fd8\u53ef\u4ee5\u8f93\u5165" + remainTimes + "");
                    this.httpListener.fragment.passwordWrongMessage.setTextColor(this.httpListener.fragment.getResources().getColor(R.color.c_FF0000));
                    return;
                }
                // With no attempts left, the password dialog is closed and a tip is shown.
                if (this.httpListener.fragment.safetyDialog != null) {
                    this.httpListener.fragment.safetyDialog.dismiss();
                }
                ChargeUtils.showPasswordTip(this.httpListener.fragment.chargeActivity, "");
                return;
            } else if (this.httpListener.fragment.safetyDialog != null) {
                this.httpListener.fragment.safetyDialog.dismiss();
                ToastUtils.shortToast(jsonObject.getStringOrNull("errorMessage"));
                return;
            } else {
                ToastUtils.shortToast(jsonObject.getStringOrNull("errorMessage"));
                return;
            }
        }
        // A null JSON object ends here; only the hide task already queued runs.
        if (jsonObject == null) {
            return;
        }
        if (this.httpListener.fragment.safetyDialog != null) {
            this.httpListener.fragment.safetyDialog.dismiss();
        }
        // Queued only on this success path, so the pay state is reset only after a successful
        // submit.
        this.httpListener.fragment.chargeActivity.post(new ShowResultTask(this), 500);
        JSONObjectProxy result = jsonObject.getJSONObjectOrNull("result");
        if (result != null) {
            this.httpListener.fragment.orderId = result.optLong("orderId");
            // Analytics failures are caught so they never block payment; the stack trace prints
            // only when Log.D is set.
            try {
                Log.d("GameChargeFragment", "postHttpSubmitOrder latePayMoney =" + ChargeUtils.formatPrice(String.valueOf(this.httpListener.fragment.payAmount)));
                JDMtaUtils.onSaveProductOrderPage("virtual_gamecharge");
                JDMtaUtils.sendOrderDatas(this.httpListener.fragment.chargeActivity, "" + this.httpListener.fragment.orderId, "" + ChargeUtils.formatPrice(String.valueOf(this.httpListener.fragment.payAmount)), "s_virtual_gamecharge", "" + this.httpListener.fragment.buyNum, false, this.httpListener.fragment.buildCouponStateTag());
                JDMtaCacheTable.delete("s_virtual_gamecharge");
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
            String orderPrice = this.httpListener.fragment.chargeActivity.orderMoneyText.getText().toString();
            // The result URL carries orderId, the displayed amount and orderType 34, with
            // extraParams appended for webUrl.
            String resultUrl = PhoneChargeHolder.defaultText + "?orderId=" + this.httpListener.fragment.orderId + "&orderPrice=" + orderPrice.replace("", "") + "&orderType=34";
            String webUrl = resultUrl + this.httpListener.extraParams;
            String testUrl = PhoneChargeHolder.defaultText + "?test=1";
            String testResultUrl = testUrl + this.httpListener.extraParams;
            boolean moduleAvailability = ReactModuleAvailabilityUtils.getModuleAvailability("JDReactPaySuccess");
            String moduleBackupUrl = ReactModuleAvailabilityUtils.getModuleBackupUrl("JDReactPaySuccess");
            // If the native pay-success module is available and has a backup URL, the order fields
            // go into shared data and both webUrl and moduleBackupUrl use that backup URL.
            if (moduleAvailability && !TextUtils.isEmpty(moduleBackupUrl)) {
                JDReactNativeSharedDataModule.putData("orderId", "" + this.httpListener.fragment.orderId);
                JDReactNativeSharedDataModule.putData("orderPrice", orderPrice.replace("", ""));
                JDReactNativeSharedDataModule.putData("orderTypeCode", "0");
                JDReactNativeSharedDataModule.putData("orderType", "34");
                JDReactNativeSharedDataModule.putData("from", "GameCharge");
                JDReactNativeSharedDataModule.putData("", this.httpListener.fragment.skuId);
                // cardPwdFlag is "1" only when the kami row is visible and its box is checked.
                if (this.httpListener.fragment.kamiLayout.getVisibility() == View.VISIBLE && this.httpListener.fragment.kamiCheck.isChecked()) {
                    JDReactNativeSharedDataModule.putData("cardPwdFlag", "1");
                    webUrl = moduleBackupUrl;
                } else {
                    JDReactNativeSharedDataModule.putData("cardPwdFlag", "0");
                    webUrl = moduleBackupUrl;
                }
            } else {
                // Otherwise payment returns to the test URL plus extraParams, while webUrl keeps
                // the order result URL.
                moduleBackupUrl = testResultUrl;
            }
            // Any displayed amount other than "0.00" goes through doPay with PayCallback; a zero
            // amount skips payment and opens webUrl with the right button disabled.
            if (!"0.00".equals(this.httpListener.fragment.chargeActivity.orderMoneyText.getText().toString().replace("", ""))) {
                PayUtils.doPay(this.httpListener.fragment.chargeActivity, "" + this.httpListener.fragment.orderId, "0", "34", orderPrice.replace("", ""), moduleBackupUrl, new PayCallback(this));
            } else {
                Intent intent = new Intent(this.httpListener.fragment.chargeActivity, WebActivity.class);
                intent.putExtra("isUseRightButton", false);
                intent.putExtra("url", webUrl);
                this.httpListener.fragment.startActivity(intent);
            }
        }
    }
}
