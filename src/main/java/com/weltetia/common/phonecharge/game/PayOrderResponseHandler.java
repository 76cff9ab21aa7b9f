/*
 * Handles the order submission response. On success it stores the order id, sends order statistics
 * and builds the pay-back URL, then opens the URL directly for a zero total or starts payment
 * through PayUtils. When the JDReactPaySuccess module is available, the order details go into
 * shared data and its backup URL is used instead. On failure, code 1001 with tries left asks for
 * the password again; other cases show the password tip or a toast.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Intent;
import android.text.TextUtils;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.R;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeSharedDataModule;
import com.weltetia.common.jdreactFramework.utils.ReactModuleAvailabilityUtils;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaCacheTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;
import android.view.View;

class PayOrderResponseHandler implements Runnable {
    final PayOrderHttpListener listener;
    final HttpResponse response;

    PayOrderResponseHandler(PayOrderHttpListener payOrderHttpListener, HttpResponse httpResponse) {
        this.listener = payOrderHttpListener;
        this.response = httpResponse;
    }

    @Override
    public void run() {
        this.listener.chargeActivity.self.post(new PayOrderHideLoadingRunnable(this), 500);
        JSONObjectProxy responseJson = this.response.getJSONObject();
        Log.d("QBChargeActivity", "--> QQChargeType , json = " + responseJson);
        int remainingTries;
        // Success means a body with a null or empty errorMessage; a null body falls through to the
        // plain return without touching the dialog.
        if (responseJson == null || responseJson.getStringOrNull("errorMessage") == null || "".equals(responseJson.getStringOrNull("errorMessage"))) {
            if (responseJson != null) {
                // The password dialog closes as soon as a non-error body arrives, whether or not
                // it has a result.
                if (this.listener.chargeActivity.passwordDialog != null) {
                    this.listener.chargeActivity.passwordDialog.dismiss();
                }
                // ChargeFlowStarter is queued with a delay argument of 500 even when result is
                // missing below.
                this.listener.chargeActivity.self.post(new ChargeFlowStarter(this), 500);
                JSONObjectProxy orderResult = responseJson.getJSONObjectOrNull("result");
                if (orderResult != null) {
                    // orderId is stored on the activity first because every statistic and URL
                    // below reads it back from there.
                    this.listener.chargeActivity.orderId = orderResult.optLong("orderId");
                    String gameTypePrefix = "";
                    // The game type maps to a statistics prefix: 0 gives "1", 1 gives "2" and 4
                    // gives "4", and other types leave it empty. E.g. type 1 with sku 123 gives
                    // 2_123.
                    if (this.listener.chargeActivity.gameType == 0) {
                        gameTypePrefix = "1";
                    } else if (this.listener.chargeActivity.gameType == 1) {
                        gameTypePrefix = "2";
                    } else if (this.listener.chargeActivity.gameType == 4) {
                        gameTypePrefix = "4";
                    }
                    // Statistics failures are caught and printed only when debug logging is on, so
                    // they do not stop payment.
                    try {
                        Log.d("QBChargeActivity", "postHttpSubmitOrder latePayMoney =" + ChargeUtils.formatPrice(String.valueOf(this.listener.chargeActivity.payAmount)));
                        JDMtaUtils.onSaveProductOrderPage("" + this.listener.chargeActivity.skuId);
                        JDMtaUtils.sendOrderDatas(this.listener.chargeActivity.self, "" + this.listener.chargeActivity.orderId, "" + ChargeUtils.formatPrice(String.valueOf(this.listener.chargeActivity.payAmount)), "s_" + this.listener.chargeActivity.skuId, this.listener.chargeActivity.buyNum, false, gameTypePrefix + "_" + this.listener.chargeActivity.skuId, "virtual_qqgamechargepage");
                        JDMtaCacheTable.delete("s_" + this.listener.chargeActivity.skuId);
                    } catch (Exception e) {
                        if (Log.D) {
                            e.printStackTrace();
                        }
                    }
                    // The amount shown on screen drives the URLs and payment with the currency
                    // sign stripped, e.g. ¥12.50 becomes 12.50.
                    String displayedTotal = this.listener.chargeActivity.moneyView.getText().toString();
                    // E.g. orderId 42 and a shown total of ¥12.50 give
                    // payBackUrl?orderId=42&orderPrice=12.50&orderType=34, followed by urlSuffix.
                    String orderUrl = this.listener.chargeActivity.gameDetail.payBackUrl + "?orderId=" + this.listener.chargeActivity.orderId + "&orderPrice=" + displayedTotal.replace("¥", "") + "&orderType=34";
                    String resultUrl = orderUrl + this.listener.urlSuffix;
                    String testUrl = this.listener.chargeActivity.gameDetail.payBackUrl + "?test=1";
                    String fallbackUrl = testUrl + this.listener.urlSuffix;
                    boolean moduleAvailability = ReactModuleAvailabilityUtils.getModuleAvailability("JDReactPaySuccess");
                    String moduleBackupUrl = ReactModuleAvailabilityUtils.getModuleBackupUrl("JDReactPaySuccess");
                    // With the module available and a backup URL present, the order details are
                    // shared for the React page, and both the zero-total page and the payment call
                    // use the backup URL.
                    if (moduleAvailability && !TextUtils.isEmpty(moduleBackupUrl)) {
                        JDReactNativeSharedDataModule.putData("orderId", "" + this.listener.chargeActivity.orderId);
                        JDReactNativeSharedDataModule.putData("orderPrice", displayedTotal.replace("¥", ""));
                        JDReactNativeSharedDataModule.putData("orderTypeCode", "0");
                        JDReactNativeSharedDataModule.putData("orderType", "34");
                        JDReactNativeSharedDataModule.putData("from", "fromSearch");
                        JDReactNativeSharedDataModule.putData("skuId", this.listener.chargeActivity.skuId);
                        // cardPwdFlag reports whether accountLayout is visible; both branches set
                        // resultUrl the same way.
                        if (this.listener.chargeActivity.accountLayout.getVisibility() == View.VISIBLE) {
                            JDReactNativeSharedDataModule.putData("cardPwdFlag", "1");
                            resultUrl = moduleBackupUrl;
                        } else {
                            JDReactNativeSharedDataModule.putData("cardPwdFlag", "0");
                            resultUrl = moduleBackupUrl;
                        }
                    } else {
                        // Without the module, the payment call gets the test URL while resultUrl keeps
                        // the real order URL.
                        moduleBackupUrl = fallbackUrl;
                    }
                    // Only the exact text 0.00 skips payment and opens resultUrl in WebActivity;
                    // any other amount goes through doPay with moduleBackupUrl.
                    if ("0.00".equals(displayedTotal.replace("¥", ""))) {
                        Intent intent = new Intent(this.listener.chargeActivity.self, WebActivity.class);
                        intent.putExtra("isUseRightButton", false);
                        intent.putExtra("url", resultUrl);
                        this.listener.chargeActivity.startActivity(intent);
                    } else {
                        PayUtils.doPay(this.listener.chargeActivity.self, "" + this.listener.chargeActivity.orderId, "0", "34", displayedTotal.replace("¥", ""), moduleBackupUrl, new PayResultListener2(this));
                    }
                }
            }
            return;
        }
        // Code 1001 is handled as a wrong password. remianTimes from result, or 0 without a
        // result, decides whether another try is offered.
        if ("1001".equals(responseJson.getStringOrNull("errorCode"))) {
            remainingTries = responseJson.getJSONObjectOrNull("result") != null ? responseJson.getJSONObjectOrNull("result").optInt("remianTimes") : 0;
            if (remainingTries > 0) {
                // With virtualAssetUsed the password dialog is shown again with the server
                // message; otherwise the message appears in red on passwordWrongMessage.
                if (this.listener.chargeActivity.virtualAssetUsed) {
                    this.listener.chargeActivity.showPasswordInputDialog(responseJson.getStringOrNull("errorMessage"));
                } else {
                    this.listener.chargeActivity.passwordWrongMessage.setText(responseJson.getStringOrNull("errorMessage"));
                    this.listener.chargeActivity.passwordWrongMessage.setTextColor(this.listener.chargeActivity.getResources().getColor(R.color.c_FF0000));
                }
            } else {
                // With no tries left the dialog closes and ChargeUtils.showPasswordTip shows the
                // message.
                if (this.listener.chargeActivity.passwordDialog != null) {
                    this.listener.chargeActivity.passwordDialog.dismiss();
                }
                ChargeUtils.showPasswordTip(this.listener.chargeActivity.self, responseJson.getStringOrNull("errorMessage"));
            }
        } else {
            // Any other error code closes the dialog and shows the server message as a toast.
            if (this.listener.chargeActivity.passwordDialog != null) {
                this.listener.chargeActivity.passwordDialog.dismiss();
            }
            ToastUtils.shortToast(responseJson.getStringOrNull("errorMessage"));
        }
    }
}
