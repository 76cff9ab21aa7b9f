/*
 * Handles the result of an order submit held in the activity's currentOrder and drives what
 * follows. run() sends early cases back to a refresh, routes a missing or zero order id to
 * handleSubmitFailure, which picks a dialog or message from stock status, message type or error
 * type, and treats anything else as success. On success it reports statistics and starts
 * OrderStatsTask. It then either starts online payment through doOnlinePay and PayUtils.doPay, or
 * clears the local cart and opens CompleteOrderActivity. orderId and sTotalMoney are set in run()
 * and read later by doOnlinePay, including retries.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.address.FillOrderValidator;
import com.weltetia.app.mall.shopping.BalanceBeansController;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.database.table.DB_CartTable;
import com.weltetia.common.database.table.DB_PacksTable;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.SubmitOrderInfo;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.constant.Constants;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderSubmitTask implements Runnable
{
	/**
	 * Order id from the last run(); doOnlinePay needs it non-empty, and PayRetryClickListener
	 * reuses it on retry.
	 */
	String orderId;
	/**
	 * Payable amount as text, set from the submit info's price in run() only when that price is
	 * non-null.
	 */
	String sTotalMoney;
	final NewFillOrderActivity activity;
	
	OrderSubmitTask(NewFillOrderActivity paramNewFillOrderActivity)
	{
		this.activity = paramNewFillOrderActivity;
	}

	/**
	 * Deletes every cart row and every pack row, then sets Constants.hasNewTocart; synchronized on
	 * this task instance.
	 */
	private synchronized void clearCart()
	{
		DB_CartTable.delAllCart();
		DB_PacksTable.delAllPacksCart();
		Constants.hasNewTocart = true;
	}

	/**
	 * Builds the payment JSON and hands it to PayUtils.doPay with a PayResultHandler for the
	 * callbacks. Does nothing unless both orderId and sTotalMoney are non-empty; a JSON error is
	 * printed and doPay is skipped.
	 */
	final void doOnlinePay()
	{
		if (Log.D)
		{
			Log.d(NewFillOrderActivity.TAG, " -->> doOnlinePay ");
			Log.d(NewFillOrderActivity.TAG, " -->> sOrderNo ==" + this.orderId);
		}
		// orderTypeCode is "1" for presale, else "2" for international, else "0"; presale wins
		// when both flags are set.
		String str1 = "0";
		if (this.activity.currentOrder.getIsPresale())
		{
		  str1 = "1";
		}
		else if (this.activity.currentOrder.getIsInternational())
		{
		  str1 = "2";
		}
		if ((!TextUtils.isEmpty(this.orderId)) && (!TextUtils.isEmpty(this.sTotalMoney)))
		{
			JSONObject localJSONObject = new JSONObject();
			try
			{
			  localJSONObject.put("orderId", this.orderId);
			  localJSONObject.put("orderType", "0");
			  localJSONObject.put("orderTypeCode", str1);
			  localJSONObject.put("payablePrice", this.sTotalMoney);
			  localJSONObject.put("fromActivity", "1");
			  // Installment fields are added only for an installment purchase, with baiTiaoNum
			  // sent as text.
			  if (this.activity.isIousBuy)
			  {
				localJSONObject.put("baiTiaoNum", "" + this.activity.baiTiaoNum);
				localJSONObject.put("isGoodsDetailBaiTiaoFlag", "1");
			  }
			  String str2 = this.activity.getSubmitOrderInfo().getPaymentCode();
			  boolean bindBankCard = this.activity.getSubmitOrderInfo().isBindBankCard();
			  boolean bool;
			  // An empty payment code leaves payTypeCode out of the JSON.
			  if (!TextUtils.isEmpty(str2))
			  {
				// The flag for doPay is false for "talrinor" without a bound bank card, and false
				// when no payment code is set. Every other code gives true.
				bool = !"talrinor".equals(str2) || bindBankCard;
				localJSONObject.put("payTypeCode", str2);
				// For this one payment code a local receiver for the pay-result broadcast is
				// registered, but only while activity.isRegister is false.
				if (("weixin".equals(str2)) && (!this.activity.isRegister))
				{
				  this.activity.registerWXEntry(true);
				  IntentFilter localIntentFilter = new IntentFilter();
				  localIntentFilter.addAction("com.jd.wxPayResult");
				  this.activity.localBroadcastManager.registerReceiver(this.activity.localReceiver, localIntentFilter);
				}
			  }
			  else
			  {
				bool = false;
			  }
			  PayUtils.doPay(this.activity, localJSONObject, bool, new PayResultHandler(this));
			}
			catch (Exception localException)
			{
			  localException.printStackTrace();
			}
		}
	}

	/**
	 * Maps idPaymentType to a display label: 1 keeps the initial label, 2, 3 and 4 pick their own,
	 * and any other value takes the default label. Example: 4 returns "在线支付", the label run()
	 * compares against.
	 */
	private String getPaymentWay()
	{
		int i = this.activity.currentOrder.getIdPaymentType().intValue();
		String str = "货到付款";
		switch (i)
		{
		default:
			str = "公司转账";
			break;
		case 1:
			break;
		case 2:
			str = "邮局汇款";
			break;
		case 3:
			str = "京东自提";
			break;
		case 4:
			str = "在线支付";
			break;
		}
		
		return str;
	}

	/**
	 * Common tail for success and failure: skipped when orderHelper or the info is null; otherwise
	 * clears the stored pay password, resets addressDialogShown2 and posts OrderInfoMessageTask to
	 * show the info's message.
	 */
	private void finishSubmit(SubmitOrderInfo paramSubmitOrderInfo)
	{
		if ((this.activity.orderHelper == null) || (paramSubmitOrderInfo == null))
			return;
		if (this.activity.currentOrder != null)
			this.activity.currentOrder.setPayPasswordValue("");
		this.activity.addressDialogShown2 = false;
		this.activity.post(new OrderInfoMessageTask(this, paramSubmitOrderInfo));
	}

	/**
	 * Chooses the reaction to a failed submit. A non-empty no-stock list takes the stock branch;
	 * otherwise the town-address, message-type and error-type checks are tried in that order,
	 * ending in a plain error dialog.
	 */
	private void handleSubmitFailure(SubmitOrderInfo paramSubmitOrderInfo)
	{
		if (paramSubmitOrderInfo == null)
			return;
		ArrayList<OrderCommodity> localArrayList = paramSubmitOrderInfo.getNoStockOrderCommodityList();
		if ((localArrayList != null) && (localArrayList.size() > 0))
		{
			// finishSubmit runs first; unless it returns early on a null orderHelper, it resets
			// addressDialogShown2 to false before the test below.
			finishSubmit(paramSubmitOrderInfo);
			if (!this.activity.addressDialogShown2)
			{
				if (paramSubmitOrderInfo.isBigItemChangeFlag())//大家电有变化
				{
					// A changed-item flag ends here with finish code 2005 and refresh(3); stock
					// status is not examined.
					this.activity.finishListener.onFinish(2005);
					this.activity.refresh(3);
					return;
				}
				 else if (paramSubmitOrderInfo != null)
				{
					// Stock status 1 shows dialog 1003 and logs a popup event; status 3 picks
					// between 1001 and 1003; any other status shows nothing.
					if (paramSubmitOrderInfo.getStockStatus().intValue() == 1 )
					{
						this.activity.showDialog(1003);
						this.activity.onClickEventWithPageId("Neworder_GotoPay_OutofStock_Popup", "SettleAccounts_OrderNew");
					}
					else if (paramSubmitOrderInfo.getStockStatus().intValue() == 3 )
					{
						 // For a gift purchase, dialog 1003 is shown only when some no-stock item
						 // is a main sku with a non-empty id; otherwise 1001.
						 if(activity.giftbuy){
							 String itemId ="";
							 for (OrderCommodity ord : localArrayList){
								 if(ord.isMainSku()){
									 itemId = ord.getId();
									 break;
								 }
							 }
							 if(!TextUtils.isEmpty(itemId)){
							     this.activity.showDialog(1003);
							 }else{
							     this.activity.showDialog(1001);
							 }
						 }else{
						     this.activity.showDialog(1001);
						 }

					}
				}
			}
		}
		else
		{
			Boolean isIdTown = paramSubmitOrderInfo.getIsIdTown();
			// The null check lets a missing town flag count as false rather than fail on unboxing.
			if (isIdTown != null && isIdTown)
			{
          	  // Falls back to a string resource when the server message is empty.
          	  String message = TextUtils.isEmpty(paramSubmitOrderInfo.getMessage()) ? this.activity.getString(R.string.fill_order_no_idtown_dialog) : paramSubmitOrderInfo.getMessage();
          	  this.activity.changeIdTownOrderToNormal(message, this.activity.getString(R.string.fill_order_address_perfect_btn_text), 2012);
			}
			else if (paramSubmitOrderInfo != null)
			{
				String msg = paramSubmitOrderInfo.getMessage();
				// Message type 60065 with a non-empty message is shown inline through
				// OrderErrorMessageTask, only when orderHelper exists, and without calling
				// finishSubmit.
				if ((paramSubmitOrderInfo.getMessageType().intValue() == 60065) && (!TextUtils.isEmpty(msg)))
				{
					if (this.activity.orderHelper != null)
						this.activity.post(new OrderErrorMessageTask(this, msg));
				}

				else if (60123 == paramSubmitOrderInfo.getMessageType().intValue())
				{
					// Dialog 1000 when the payment password is not enabled, 1002 when it is.
					if (!this.activity.currentOrder.getIsOpenPaymentPassword())
						 this.activity.showDialog(1000);
					else
						 this.activity.showDialog(1002);

				}else if(600160 == paramSubmitOrderInfo.getMessageType().intValue()){

					this.activity.showDialog_600160();

				}
				else
				{
					// Every remaining message type goes through finishSubmit and then picks a
					// dialog by error type: 1008 and 1009 show the name dialog with their code,
					// and 1008 also logs an event. 1010 shows the card activation dialog, and
					// anything else a plain error dialog.
					finishSubmit(paramSubmitOrderInfo);

					// An empty message is replaced with a fixed retry text, so the dialogs below
					// get a non-empty body.
					if (TextUtils.isEmpty(msg))
						msg = "订单提交失败，请重试。";
					if (1008 == paramSubmitOrderInfo.getErrorType())
					{
						 this.activity.showPurchGlobalName(msg, this.activity.cartHelper, 1008);
						this.activity.onClickEventWithPageId("Neworder_GlobalPurchsName_Popup", "SettleAccounts_OrderNew");
					}
					 else if (1009 == paramSubmitOrderInfo.getErrorType())
					{
						this.activity.showPurchGlobalName(msg, this.activity.cartHelper, 1009);
					}
					else if (1010 == paramSubmitOrderInfo.getErrorType())
					{
						this.activity.showActivateOpenCard(msg);
					}else
					{
						FillOrderValidator.showErrorDialog(this.activity,  msg,  this.activity.getString(R.string.alert_comment_discuss_ok));
					}
				}
			}
		}
	}

	/**
	 * Reads the submit result once from currentOrder. A null result, a wrong area or a password
	 * request each post a product refresh and stop; the last two also report finish code 2008 or
	 * show dialog 1002.
	 */
	@Override
	public void run()
	{
		SubmitOrderInfo paramSubmitOrderInfo = this.activity.currentOrder.getSubmitOrderInfo();
		if (null == paramSubmitOrderInfo){
			
			this.activity.postOneProductRefresh();
			return;

		}else if(paramSubmitOrderInfo.isAreaWrong())
		{
			this.activity.postOneProductRefresh();
			this.activity.finishListener.onFinish(2008);
			return;//地址失败
		}else if (paramSubmitOrderInfo.getIsInputPassword())
		{
			this.activity.postOneProductRefresh();
			this.activity.showDialog(1002);
			return;
		}
		this.orderId = paramSubmitOrderInfo.getOrderId();
		// An empty id or "0" means no order was created; the product refresh is posted before the
		// failure handling.
		if ((TextUtils.isEmpty(this.orderId)) || ("0".equals(this.orderId))){
			 this.activity.postOneProductRefresh();
			 handleSubmitFailure(paramSubmitOrderInfo);
		}else {
			
			// Success statistics: factPrice and orderId as text, plus an ord_ext JSON whose
			// sku_tag depends on the open-app flag first, then the international flag, else empty.
			HashMap map = new HashMap();
			map.put( "factPrice",""+ paramSubmitOrderInfo.getFactPrice());
			map.put("orderId",""+ paramSubmitOrderInfo.getOrderId());
			JSONObject ext=new JSONObject();
			try {
				if(activity.currentOrder.getIsOpenApp()) {
					ext.put("sku_tag","0001000000000000");
				} else if(activity.currentOrder.getIsInternational()){
					ext.put("sku_tag","0100000000000000");
				} else {
					ext.put("sku_tag","");
				}
			} catch (JSONException e) {
				// A JSON error only drops sku_tag; ord_ext is still sent, then as "{}".
				e.printStackTrace();
			}
			map.put("ord_ext",""+ext.toString());

			JDMtaUtils.sendCommonData(this.activity,map);

			// The label is the order id and the activity's pay-state text joined by an underscore.
			String labelId = orderId+"_"+ this.activity.getPayStateParams(true);
			this.activity.onClickEventWithPageId("Neworder_SubmitSuccess", labelId,
					this.activity.getOrderType()+"_"+Constants.dYTotalPrice+"_"+ this.activity.getCommodityIds(),"SettleAccounts_OrderNew");//	提交成功

			// The invoice status event is sent only for orders that are not international.
			if(!this.activity.currentOrder.getIsInternational()){
				String flagStr = this.activity.getInvoiceStatus(this.activity.currentOrder);
				this.activity.onClickEventWithPageId("OrderInvoice_Confirm_Status", flagStr,  this.activity.getOrderType(),"SettleAccounts_OrderNew");
			}


			if (null != paramSubmitOrderInfo)
			{
		       if(activity.giftbuy){
		           // Gift purchases post the gift-shop finish event on the default EventBus.
		           EventBus.getDefault().post(new BaseEvent("event_type_gift_shop_finish"));
		       }
				// Before payment is chosen: syncs the cart, requests the address list with a
				// DefaultAddressListener, and posts the result message through finishSubmit.
				BalanceBeansController.syncCartNoResponse(this.activity);
				this.activity.settlementHelper.queryAddressList(new DefaultAddressListener(this));
				finishSubmit(paramSubmitOrderInfo);
				
				if (!this.activity.currentOrder.getIsUsedVirtualPay())
				{
					NewFillOrderActivity.postFromPageWJXId(this.activity, this.activity.lastClickTime, "JD_App_OrderSubmit");
				}

				Boolean isOnlinePay = paramSubmitOrderInfo.getIsOnlinePay();
				if (Log.D)
					Log.d(NewFillOrderActivity.TAG, " orderPrice +-->> " + paramSubmitOrderInfo.getPrice());
				// A null price keeps any earlier sTotalMoney, which is still null on a first run.
				if (paramSubmitOrderInfo.getPrice() != null)
					this.sTotalMoney = paramSubmitOrderInfo.getPrice();

				// These copies are what OrderStatsTask reports, even if the fields change later.
				String oId = this.orderId;
				String tMoney = this.sTotalMoney;
					if (this.activity.submitProductInfo != null) {
						ArrayList<CartPackSummary> sList2 = this.activity.submitProductInfo
								.getCheckedStatisticsPackList();
						ArrayList<CartSkuSummary> sList3 = this.activity.submitProductInfo
								.getCheckedStatisticsSkuList();
						// Statistics run on a separate thread, so the payment or completion steps
						// below do not wait for them.
						new Thread(new OrderStatsTask(this, sList2, oId, tMoney,
								sList3)).start();
					}
					// Online payment needs all of: not mixed payment, payment type 4, the online
					// flag, and a total that is neither empty nor "0". When the flag is null the
					// label check is used, which type 4 already passes. Example: type 4, flag
					// null, total "99.00" pays online; the same with total "0" goes to the
					// completion page.
					if (!this.activity.currentOrder.isMixPayMent()
							&& this.activity.currentOrder.getIdPaymentType().intValue() == 4
							&& (isOnlinePay == null ? "在线支付".equals(getPaymentWay())
									: isOnlinePay.booleanValue())
							&& !TextUtils.isEmpty(this.sTotalMoney)
							&& !TextUtils.equals(this.sTotalMoney, "0")) {
						doOnlinePay();
					}
					else {
					// Non-online path: the local cart is cleared before the completion page opens.
					clearCart();
				try {
					// The completion page gets the order number, money, payment label,
					// mixed-payment flag, transfer and bank details from the submit info, and
					// currentOrder as an extra.
					Intent localIntent1 = new Intent(this.activity, CompleteOrderActivity.class);
					Bundle localBundle = new Bundle();
					String OrderId = this.orderId;
					localBundle.putString("order_no", OrderId);
					localBundle.putString("order_money",
							this.sTotalMoney);
					localBundle.putString("order_way", getPaymentWay());
					localBundle.putBoolean("is_Easy_Buy",false);
					localBundle.putBoolean("isMixPayMent",
							this.activity.currentOrder.isMixPayMent());
					localBundle.putString("transfersCode", paramSubmitOrderInfo.getTransfersCode());
					localBundle.putString("accountName", paramSubmitOrderInfo.getAccountName());
					localBundle.putString("account", paramSubmitOrderInfo.getAccount());
					localBundle.putString("bankOfAccount", paramSubmitOrderInfo.getBankOfAccount());
					localBundle.putString("unionPay", paramSubmitOrderInfo.getUnionPay());
					localBundle.putString("unionPayDes", paramSubmitOrderInfo.getmUnionPayDes());
					localBundle.putString("transfersCodeDes", paramSubmitOrderInfo.getTransfersCodeDes());
					localBundle.putString("explain", paramSubmitOrderInfo.getExplain());
					localBundle.putString("paymentCode", paramSubmitOrderInfo.getPaymentCode());
					localBundle.putString("factPaymentName", paramSubmitOrderInfo.getFactPaymentName());
					localBundle.putBoolean("isBindBankCard", paramSubmitOrderInfo.isBindBankCard());
					try {
						// skus are read again through currentOrder; any failure here only leaves
						// them out of the bundle.
						String[] change =this.activity.currentOrder.getSubmitOrderInfo().skus;
						localBundle.putStringArray(
								"skus", change);
					} catch (Exception e) {
						e.printStackTrace();
					}
					localIntent1.putExtra("ExtraNewCurrentOrder", this.activity.currentOrder);
					// An empty feedback message is sent as a single space.
					if (!TextUtils.isEmpty(paramSubmitOrderInfo.getFeedBackMsg()))
						localBundle.putString("order_msg", paramSubmitOrderInfo.getFeedBackMsg());
					else
						localBundle.putString("order_msg", " ");
					localIntent1.putExtras(localBundle);
					if (Log.D)
						Log.d("测试", "提交订单成功并跳转完成页");
					this.activity.startActivity(localIntent1);
			  }
			  catch (Exception localException2)
			  {
			     localException2.printStackTrace();
		      }
			  // The activity finishes even when building or starting the completion intent throws.
			  this.activity.finish();
					}
	        }
	  }
	}
}
