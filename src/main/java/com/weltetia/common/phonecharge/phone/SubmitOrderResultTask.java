/*
 * Handles the response to submitting a charge order. It first schedules EnableSubmitTask, then
 * branches on the error fields: 1114 shows a password prompt or message, 1113 closes the dialog
 * and shows a password tip, and anything else is toasted. When code is "0" it builds a
 * SubmitOrder, logs order analytics and builds the result-page URL or React Native shared data. It
 * then opens the result page directly when the shown amount is 0.00, and otherwise starts payment
 * through PayUtils.doPay.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;

import android.content.Intent;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeSharedDataModule;
import com.weltetia.common.jdreactFramework.utils.ReactModuleAvailabilityUtils;
import com.weltetia.common.phonecharge.game.PhoneChargeUtils;
import com.weltetia.common.phonecharge.model.SubmitOrder;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaCacheTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.text.DecimalFormat;

/**
 * 
 * @Description 提交订单返回数据result
 */
final class SubmitOrderResultTask implements Runnable {
	
	final PriceRequestListener holder;
	final JSONObjectProxy json;

	SubmitOrderResultTask(PriceRequestListener holder, JSONObjectProxy json) {
		this.holder = holder;
		this.json = json;
	}

	@Override
	public final void run() {
		// 根据返回的数据做合适的处理
		SubmitOrder submitOrder = null;
		
		// Posted first, so the button unlocks after the delay on every path below, including the
		// early returns.
		holder.fragment.chargeActivity.post(new EnableSubmitTask(this), 500);
		if (null != json) {
			String code = json.getStringOrNull("code");
			String errorCode = json.getStringOrNull("errorCode");
			String msgTip = ChargeRequestUtils.getErrorString(code, errorCode, json
					.getStringOrNull("errorMessage"));

			if (!"".equals(msgTip)) {
				if ("1114".equals(errorCode)) {
					// passwordLocked decides between reopening the password dialog with the
					// message and writing the message in red into the inline view.
					if (holder.fragment.passwordLocked) {
						holder.fragment.showPasswordInputDialog(msgTip);
					}else{
						holder.fragment.passwordWrongMessage.setText(msgTip);
						holder.fragment.passwordWrongMessage.setTextColor(holder.fragment.getResources()
								.getColor(R.color.c_FF0000));						
					}
				} else if ("1113".equals(errorCode)) {
					if (holder.fragment.passwordDialog != null) {
						holder.fragment.passwordDialog.dismiss();
					}
					PhoneChargeUtils.showPasswordTip(holder.fragment.chargeActivity, "");
				}else{
					if (holder.fragment.passwordDialog != null) {
						holder.fragment.passwordDialog.dismiss();
					}
					ToastUtils.shortToast(msgTip);					
				}
			} else {

				if (null != holder.fragment.passwordDialog) {
					holder.fragment.passwordDialog.dismiss();
				}

				if(json==null){
					return;
				}
				// With no error text, only code "0" goes on to payment; any other code returns
				// quietly after the dialog is dismissed.
				if("0".equals(json.optString("code"))) {
					submitOrder = new SubmitOrder();
				}else{
					return;
				}
				submitOrder.money = json.optLong("money");
				submitOrder.orderid = json.optString("orderId");

				if (null == submitOrder) {
					return;
				}
				// Set true on every successful order; it is cleared below only on the pay path
				// when a coupon or beans were used.
				holder.fragment.returningFromPay=true;
				
				DecimalFormat df = new DecimalFormat("0.00");
				
				// Analytics errors are caught here, so the navigation and payment steps still run.
				try {
					Log.d("PhoneChargeFragment", "postHttpSubmitOrder submitOrder.getMoney() ="+
							df.format(holder.fragment.payAmount));
					
					JDMtaUtils.onSaveProductOrderPage("virtual_charge");
					JDMtaUtils.sendOrderDatas(
							holder.fragment.chargeActivity,
							submitOrder.orderid,
							""+df.format(holder.fragment.payAmount),
							"s_virtual_charge",
							"1",
							false,
							holder.fragment.buildMtaStatus());
					// The cached "s_virtual_charge" entry is removed once the order data has been
					// sent.
					JDMtaCacheTable.delete("s_virtual_charge");
				} catch (Exception e) {
					if (Log.D)
						e.printStackTrace();
				}
				
				// The price comes from requestTag with "¥" removed, e.g. "¥30.00" gives
				// orderPrice=30.00; the account is the phone number with spaces stripped, then
				// encoded.
				String webUrl = PhoneChargeHolder.defaultText + "?orderId="
						+ submitOrder.orderid+ "&orderPrice="+holder.requestTag.replace("¥", "")+"&orderType=37"+
						"&account="+ ChargeRequestUtils.encodeAccount(holder.fragment.phoneNumberEdit.getText().toString().replaceAll(" ", ""));
				String webUrl2=PhoneChargeHolder.defaultText + "?account="+ ChargeRequestUtils.encodeAccount(holder.fragment.phoneNumberEdit.getText().toString().replaceAll(" ", ""));
				final boolean isRnAvailable = ReactModuleAvailabilityUtils.getModuleAvailability("JDReactPaySuccess");
				String backupUrl = ReactModuleAvailabilityUtils
						.getModuleBackupUrl("JDReactPaySuccess");
				// With the React Native page available, the order fields go through shared data
				// and its backup URL becomes the page to open; otherwise backupUrl becomes the
				// account-only URL handed to doPay.
				if (isRnAvailable && !TextUtils.isEmpty(backupUrl)) {
					//将订单号、订单金额以共享数据的方式传递到内容页
					JDReactNativeSharedDataModule.putData("orderId",submitOrder.orderid);
					JDReactNativeSharedDataModule.putData("orderPrice",holder.requestTag.replace("¥", ""));
					JDReactNativeSharedDataModule.putData("orderTypeCode","0");
					JDReactNativeSharedDataModule.putData("orderType","37");
					JDReactNativeSharedDataModule.putData("from","PhoneCharge");
					JDReactNativeSharedDataModule.putData("cardPwdFlag","0");
					JDReactNativeSharedDataModule.putData("operator",holder.fragment.providerName);
					webUrl = backupUrl;
				}else{
					backupUrl = webUrl2;
				}
				// The check uses the displayed order money, not payAmount: "¥0.00" becomes "0.00",
				// meaning nothing to pay, so the result page opens without payment.
				if ("0.00".equals(holder.fragment.chargeActivity.orderMoneyText.getText().toString().replace(
						"¥", ""))) {
					// 跳转到网页
					Intent webIntent = new Intent(
							holder.fragment.chargeActivity, WebActivity.class);
					webIntent.putExtra("isUseRightButton", false);
					webIntent.putExtra("url", webUrl);
					holder.fragment.startActivity(webIntent);
				} else if ( !"0.00".equals(holder.fragment.chargeActivity.orderMoneyText.getText().toString().replace("¥", ""))) {
					PayUtils.doPay(holder.fragment.chargeActivity,
							submitOrder.orderid, "0",
							"37",
							holder.requestTag.replace("¥", ""),backupUrl,new OrderPayCallback(this));
                    // On this path returningFromPay was just set true, so a used coupon or checked
                    // bean box always clears it, sets needInit false and refreshes the discount
                    // info.
                    if(holder.fragment.selectedCoupon != null || (holder.fragment.phone_charge_bean_cb != null && holder.fragment.phone_charge_bean_cb.isChecked())){
                        if (holder.fragment.returningFromPay) {
                            Log.d("###########", "refresh virtual view");
                            holder.fragment.returningFromPay = false;
                            holder.fragment.needInit = false;
                            holder.fragment.refreshFavourableInfo();
                        }
                    }

				}
			}
		}
	}
}
