/*
 * Handles the order-submit response. It first schedules QQChargeDelayedHide. A non-empty
 * errorMessage then either reports a wrong password with the remaining tries (errorCode 1001), or
 * dismisses safetyDialog and shows the message as a toast. Any other non-null body counts as
 * success: it closes the dialog, schedules a refresh, records orderId and tracking data, and
 * builds a pay-back URL. It then opens WebActivity or starts PayUtils.doPay.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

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

final class QQChargeSubmitResult implements Runnable {

	final HttpGroup.HttpResponse response;
	final ChargeInfoRequestListener holder;
	
	QQChargeSubmitResult(ChargeInfoRequestListener holder, HttpGroup.HttpResponse response){
		this.holder = holder;
		this.response = response;
	}
	
	public void run() {
		// This is scheduled before any branch, so the lock set by QQChargeLockUi is released on
		// every path, including a null body.
		holder.fragment.chargeActivity.post(new QQChargeDelayedHide( this ), 500);
		JSONObjectProxy jsonObject = response.getJSONObject();
        Log.d("QBChargeFragment", "--> QQChargeType , json = "
                + jsonObject);
        // An errorMessage that is present and non-empty marks failure; a missing or empty one
        // falls through to the success branch.
        if (jsonObject != null && jsonObject.getStringOrNull("errorMessage") != null
                && !"".equals(jsonObject.getStringOrNull("errorMessage"))) {
        	if("1001".equals(jsonObject.getStringOrNull("errorCode"))){

                // The count defaults to 0 when result is missing, which leads to showPasswordTip
                // below.
                int minute = 0;
                if (jsonObject.getJSONObjectOrNull("result") != null) {
                    minute = jsonObject.getJSONObjectOrNull("result").optInt("remianTimes");
                }

                // With tries left, the text goes to the dialog prompt if passwordActive is set, or
                // else into passwordWrongMessage with color c_FF0000; a remianTimes of 2 appends 2
                // to the text.
                if (minute > 0) {
                    if (holder.fragment.passwordActive) {
                        holder.fragment.showPasswordPrompt("支付密码不正确，您最多还可以输入"+minute+"");
                    } else {
                        holder.fragment.passwordWrongMessage.setText("支付密码不正确，您最多还可以输入"+minute+"");
                        holder.fragment.passwordWrongMessage.setTextColor(holder.fragment.getResources().getColor(R.color.c_FF0000));
                    }

                } else {
                    if (holder.fragment.safetyDialog != null) {
                        holder.fragment.safetyDialog.dismiss();
                    }
                    PhoneChargeUtils.showPasswordTip(holder.fragment.chargeActivity, "");
                }
        	} else {
            // Any other error code closes the safety dialog and shows the server's message as a
            // toast.
            if (holder.fragment.safetyDialog != null) {
                holder.fragment.safetyDialog.dismiss();
            }

            ToastUtils.shortToast(jsonObject.getStringOrNull("errorMessage"));
        	}

        } else if (jsonObject != null) {
            if (holder.fragment.safetyDialog != null) {
                holder.fragment.safetyDialog.dismiss();
            }
            // The refresh is posted with the same 500 delay as the hide.
            holder.fragment.chargeActivity.post(new QQChargeDelayedRefresh( this ), 500);
            JSONObjectProxy dataJson = jsonObject.getJSONObjectOrNull("result");
            if (dataJson != null) {
                // optLong gives 0 if orderId is missing, and that 0 then goes into tracking and
                // the URLs.
                holder.fragment.orderId = dataJson.optLong("orderId");

                // Formatting and reporting sit inside the try, so a failure there is only logged
                // when Log.D is set and does not stop the payment steps below.
                try {
                    Log.d("QBChargeFragment", "postHttpSubmitOrder latePayMoney ="
                            + PhoneChargeUtils.formatFenToYuan(String.valueOf(holder.fragment.payAmount)));

                    JDMtaUtils.onSaveProductOrderPage("virtual_qqcharge");
                    JDMtaUtils.sendOrderDatas(holder.fragment.chargeActivity, "" + holder.fragment.orderId, ""
                            + PhoneChargeUtils.formatFenToYuan(String.valueOf(holder.fragment.payAmount)),
                            "s_virtual_qqcharge",
                            "" + holder.fragment.quantity, false, holder.fragment.couponStatusText());
                    // Removes the cache entry under the same key that was just passed to
                    // sendOrderDatas.
                    JDMtaCacheTable.delete("s_virtual_qqcharge");

                } catch (Exception e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                }
                // The displayed total is read once and reused in the URL, the shared data and
                // doPay.
                String priceStr = holder.fragment.chargeActivity.orderMoneyText.getText().toString();
                // url carries order id, price, type 34 and account, while url1 carries only the
                // account; for orderId 42 and account a, url ends with
                // ?orderId=42&orderPrice=<total>&orderType=34&account=a.
                String url = PhoneChargeHolder.defaultText + "?orderId=" + holder.fragment.orderId
                        + "&orderPrice=" + priceStr.replace("", "") + "&orderType=34&account="
                        + holder.fragment.account;
                String url1 = PhoneChargeHolder.defaultText + "?account=" + holder.fragment.account;


                Log.d("############", " getSubmitOrderId url =" + url + " url1 =" + url1);

                boolean b = ReactModuleAvailabilityUtils.getModuleAvailability("JDReactPaySuccess");
                String reactUrl = ReactModuleAvailabilityUtils.getModuleBackupUrl("JDReactPaySuccess");

                Log.d("############", " getSubmitOrderId reactUrl =" + reactUrl + " reactAvailable =" + b);

                String finalPayBackUrl = "";
                // The React path is taken only when the module is available and its backup URL is
                // non-empty; then both url and the pay-back URL become reactUrl.
                if (b && !TextUtils.isEmpty(reactUrl)) {
                    JDReactNativeSharedDataModule.putData("orderId", "" + holder.fragment.orderId);
                    JDReactNativeSharedDataModule.putData("orderPrice", priceStr.replace("", ""));
                    JDReactNativeSharedDataModule.putData("orderTypeCode", "0");
                    JDReactNativeSharedDataModule.putData("orderType", "34");
                    JDReactNativeSharedDataModule.putData("from", "QbCharge");
                    JDReactNativeSharedDataModule.putData("", holder.fragment.skuId);
					// cardPwdFlag is 1 only when the card-pay layout is visible and its checkbox
					// is checked.
					if (holder.fragment.cardPayLayout.getVisibility() == View.VISIBLE && holder.fragment.cardPayCheck.isChecked()) {
						JDReactNativeSharedDataModule.putData("cardPwdFlag", "1");
					} else {
						JDReactNativeSharedDataModule.putData("cardPwdFlag", "0");
					}
                    url = reactUrl;
                    finalPayBackUrl = reactUrl;
                } else {
                    finalPayBackUrl = url1;
                }


                // A total shown exactly as 0.00 skips payment and opens url in WebActivity; any
                // other text, even 0 or 0.0, goes to doPay.
                if ("0.00".equals(holder.fragment.chargeActivity.orderMoneyText.getText().toString().replace("", "")))
				{
					Intent intent = new Intent(holder.fragment.chargeActivity, WebActivity.class);
					intent.putExtra("isUseRightButton", false);
					intent.putExtra("url", url);
					holder.fragment.startActivity(intent);
				}else {
					// doPay receives the order id, 0, type 34, the total text and the pay-back
					// URL, and reports through QQChargePayCallback.
					PayUtils.doPay(holder.fragment.chargeActivity,
							"" + holder.fragment.orderId, "0", "34", priceStr.replace("", ""), finalPayBackUrl,
							new QQChargePayCallback(QQChargeSubmitResult.this));
				}
            }
        }
	}
}
