/*
 * Handles the submit-order response for QBChargeActivity after scheduling HideLoadingAfterSubmit.
 * An error with errorCode 1001 drives the wrong-password flow using remianTimes; any other error
 * closes the password dialog and toasts the message. A success closes the dialog, schedules
 * ShowOrderResult, records orderId and sends order statistics. It then builds the pay-back URLs,
 * swaps in the React pay-success page when available, and either starts PayUtils.doPay with
 * PayCallback2 or, for a zero price, opens WebActivity directly.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeSharedDataModule;
import com.weltetia.common.jdreactFramework.utils.ReactModuleAvailabilityUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaCacheTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

final class SubmitOrderResponseHandler implements Runnable {
    final SubmitOrderListener listener;
    final HttpGroup.HttpResponse response;

    SubmitOrderResponseHandler(SubmitOrderListener listener, HttpGroup.HttpResponse response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void run() {
        // Scheduled first so the submit state and deleteView are restored whichever branch
        // follows.
        this.listener.activity.self.post(new HideLoadingAfterSubmit(this), 500);
        JSONObjectProxy jsonObject = this.response.getJSONObject();
        Log.d("QBChargeActivity", "--> QQChargeType , json = " + jsonObject);
        int i;
        // Any non-empty errorMessage selects the error path; an empty one falls through to the
        // success path below.
        if ((jsonObject != null) && (jsonObject.getStringOrNull("errorMessage") != null) && (!"".equals(jsonObject.getStringOrNull("errorMessage")))) {
            // 1001: wrong payment password
            if ("1001".equals(jsonObject.getStringOrNull("errorCode"))) {
                // remianTimes is read as spelled; with no result object i stays 0, which leads to
                // the password tip branch.
                i = 0;
                if (jsonObject.getJSONObjectOrNull("result") != null) {
                    i = jsonObject.getJSONObjectOrNull("result").optInt("remianTimes");
                }
                // With attempts left, the message goes into a new password dialog when
                // virtualAssetUsed is set, otherwise into passwordWrongMessage, e.g. 2 gives
                // "...还可以输入2次！".
                if (i > 0 ) {
                    if (this.listener.activity.virtualAssetUsed) {
                        this.listener.activity.showPasswordInputDialog("支付密码不正确，您最多还可以输入" + i + "次！");
                    } else {
                        this.listener.activity.passwordWrongMessage.setText("支付密码不正确，您最多还可以输入" + i + "次！");
                        this.listener.activity.passwordWrongMessage.setTextColor(this.listener.activity.getResources().getColor(R.color.c_FF0000));
                    }
                } else {
                    // No attempts left: any open dialog is closed and showPasswordTip is called
                    // with an empty message.
                    if (this.listener.activity.passwordDialog != null) {
                        this.listener.activity.passwordDialog.dismiss();
                    }
                    PhoneChargeUtils.showPasswordTip(this.listener.activity.self, "");
                }
            } else {
                // Other error codes close any open password dialog and show the server's message
                // as a toast.
                if (this.listener.activity.passwordDialog != null) {
                    this.listener.activity.passwordDialog.dismiss();
                }
                ToastUtils.shortToast(jsonObject.getStringOrNull("errorMessage"));
            }
        } else if (jsonObject != null) {
            // Reached only for a non-null body without errorMessage; a null body does nothing
            // beyond HideLoadingAfterSubmit.
            if (this.listener.activity.passwordDialog != null) {
                this.listener.activity.passwordDialog.dismiss();
            }
            // Scheduled before result is checked, so pay info is reloaded even when result is
            // missing.
            this.listener.activity.self.post(new ShowOrderResult(this), 500);
            JSONObjectProxy json = jsonObject.getJSONObjectOrNull("result");
            if (json != null) {
                // orderId is stored on the activity before it is used in statistics, URLs and
                // shared data.
                this.listener.activity.orderId = json.optLong("orderId");
                String sendDataToJinshu = "";
                // gameType 0, 1 and 4 map to "1", "2" and "4"; any other type sends an empty
                // string.
                if (this.listener.activity.gameType == 0) {
                    sendDataToJinshu = "1";
                } else if (this.listener.activity.gameType == 1) {
                    sendDataToJinshu = "2";
                } else if (this.listener.activity.gameType == 4) {
                    sendDataToJinshu = "4";
                }
                // Any exception from the statistics calls only prints a stack trace when Log.D is
                // set and does not stop the payment step.
                try {
                    Log.d("QBChargeActivity", "postHttpSubmitOrder latePayMoney =" + PhoneChargeUtils.formatFenToYuan(String.valueOf(this.listener.activity.payAmount)));
                    JDMtaUtils.onSaveProductOrderPage("virtual_qqgamechargepage");
                    JDMtaUtils.sendOrderDatas(this.listener.activity.self, "" + this.listener.activity.orderId, "" + PhoneChargeUtils.formatFenToYuan(String.valueOf(this.listener.activity.payAmount)), "s_virtual_qqgamechargepage", this.listener.activity.buyNum, false, sendDataToJinshu);
                    JDMtaCacheTable.delete("s_virtual_qqgamechargepage");
                } catch (Exception e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                }
                // The price comes from moneyView text with "¥" removed, e.g. "¥12.50" gives
                // "12.50"; it feeds the URL, the shared data and the zero check.
                String priceText = this.listener.activity.moneyView.getText().toString();
                // The order URL carries orderId, orderPrice and orderType 34, and urlSuffix is
                // appended to it and to the test URL.
                String webUrl = this.listener.activity.gameDetail.payBackUrl + "?orderId=" + this.listener.activity.orderId + "&orderPrice=" + priceText.replace("¥", "") + "&orderType=" + "34";
                String fullWebUrl = webUrl + this.listener.urlSuffix;
                String testUrl = this.listener.activity.gameDetail.payBackUrl + "?test=1";
                String fullTestUrl = testUrl + this.listener.urlSuffix;
                // By default the page opened for a free order is the full order URL, while doPay
                // gets the test URL.
                String webPageUrl = fullWebUrl;
                String successUrl = fullTestUrl;
                boolean reactAvailable = ReactModuleAvailabilityUtils.getModuleAvailability("JDReactPaySuccess");
                String reactBackupUrl = ReactModuleAvailabilityUtils.getModuleBackupUrl("JDReactPaySuccess");
                // the React pay-success page replaces both result URLs when it is available
                if (reactAvailable && !TextUtils.isEmpty(reactBackupUrl)) {
                    successUrl = reactBackupUrl;
                    webPageUrl = reactBackupUrl;
                    // The order details are stored as string shared data under fixed keys before
                    // either URL is used.
                    JDReactNativeSharedDataModule.putData("orderId", "" + this.listener.activity.orderId);
                    JDReactNativeSharedDataModule.putData("orderPrice", priceText.replace("¥", ""));
                    JDReactNativeSharedDataModule.putData("orderTypeCode", "0");
                    JDReactNativeSharedDataModule.putData("orderType", "34");
                    JDReactNativeSharedDataModule.putData("from", "fromSearch");
                    JDReactNativeSharedDataModule.putData("skuId", this.listener.activity.skuId);
                    // cardPwdFlag is "1" only when accountLayout is visible at this moment.
                    if (this.listener.activity.accountLayout.getVisibility() == View.VISIBLE) {
                        JDReactNativeSharedDataModule.putData("cardPwdFlag", "1");
                    } else {
                        JDReactNativeSharedDataModule.putData("cardPwdFlag", "0");
                    }
                }
                // Only the exact text "0.00" counts as free; any other text goes through
                // PayUtils.doPay.
                if (!"0.00".equals(priceText.replace("¥", ""))) {
                    // doPay receives orderId, "0", order type "34", the price and successUrl, with
                    // PayCallback2 as its result hook.
                    PayUtils.doPay(this.listener.activity.self, "" + this.listener.activity.orderId, "0", "34", priceText.replace("¥", ""), successUrl, new PayCallback2(this));
                } else {
                    // A free order skips payment and opens webPageUrl in WebActivity with
                    // isUseRightButton false.
                    Intent intent = new Intent(this.listener.activity.self, WebActivity.class);
                    intent.putExtra("isUseRightButton", false);
                    intent.putExtra("url", webPageUrl);
                    this.listener.activity.startActivity(intent);
                }
            }
        }
    }
}
