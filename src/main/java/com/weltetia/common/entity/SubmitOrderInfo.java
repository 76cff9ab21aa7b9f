/*
 * Parses the reply of the order-submission call into flat public fields and answers stock
 * questions from it. update reads the submitOrder object, or the reply itself when that key is
 * missing, fills each field, and rebuilds the no-stock list and the price-change list with its
 * parallel skus array. The no-stock getters then filter or map that list.
 * getShowNoStockOrderCommodityList also needs IsRelySubmitNoStock and the order's commodities,
 * which callers set separately through setOrderCommodityArrayList before calling it.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 提交订单返回: submitOrder
 */
public class SubmitOrderInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String orderId;
	public String price; // 应付金额
	public String factPrice; // 实付金额
	public String message;
	/**
	 * Null when MessageType is absent; getMessageType turns that into -1.
	 */
	public Integer messageType;
	public int errorType; // 1008 姓名有误
	public String feedBackMsg;
	public Integer idPaymentType;
	public String paymentCode;
	public String factPaymentName;
	public String orderType;
	public int stockStatus; // 0 有货, 1 部分无货, 3 全部无货
	/**
	 * Boxed so a missing key stays null, distinct from an explicit false; isOnlinePay works the
	 * same way.
	 */
	public Boolean isIdTown;
	public Boolean isOnlinePay;
	public boolean isInputPassword;
	public int interruptTime;
	public boolean isAreaWrong;
	public String areaWrongMsg;
	public boolean bigItemChangeFlag; // 大家电有变化
	public String bigItemChangeMsg;
	public boolean isBindBankCard;
	public boolean rebackShoppingCar; // 全部无货回购物车
	public boolean flag;
	public String noStockTitle;
	public String successUrl;
	// 公司转账
	public String account;
	public String accountName;
	public String bankOfAccount;
	public String explain;
	public String transfersCode;
	public String transfersCodeDes;
	public String unionPay;
	public String mUnionPayDes;
	// 验证码
	public String captchaUrl;
	/**
	 * Filled only through setCaptchaCode; update never reads it from the reply.
	 */
	public String captchaCode;
	public String captchaKey;
	/**
	 * Set by update in parallel with priceChangeCommodities, one slot per reply entry.
	 */
	public String[] skus; // 价格变化的商品ID
	public boolean IsRelySubmitNoStock;
	/**
	 * Supplied by the caller, not parsed; getShowNoStockOrderCommodityList looks up no-stock ids
	 * in it.
	 */
	private ArrayList<OrderCommodity> orderCommodityArrayList;
	/**
	 * Starts empty so the no-stock getters can iterate before update runs.
	 */
	private ArrayList<OrderCommodity> noStockOrderCommodityList = new ArrayList<OrderCommodity>();
	private ArrayList<PriceChangeOrderCommondity> priceChangeCommodities;

	/**
	 * @param json 提交订单接口的返回, 订单在submitOrder下
	 * @param type 未使用的类型
	 */
	public void update(JSONObjectProxy json, int type) {
		// Accepts both a wrapped reply and a bare order object.
		JSONObjectProxy order = json.getJSONObjectOrNull("submitOrder");
		if (order == null) {
			order = json;
		}
		orderId = order.getStringOrNull("OrderId");
		price = order.getStringOrNull("Price");
		factPrice = order.getStringOrNull("FactPrice");
		message = order.getStringOrNull("Message");
		messageType = order.getIntOrNull("MessageType");
		errorType = order.optInt("errorType");
		feedBackMsg = order.getStringOrNull("feedBackMsg");
		idPaymentType = order.getIntOrNull("IdPaymentType");
		paymentCode = order.getStringOrNull("PaymentCode");
		factPaymentName = order.getStringOrNull("FactPaymentName");
		orderType = order.getStringOrNull("OrderType");
		stockStatus = order.optInt("stockStatus");
		// has() keeps a missing flag as null instead of letting optBoolean turn it into false.
		isIdTown = order.has("isIdTown") ? order.optBoolean("isIdTown") : null;
		isOnlinePay = order.has("IsOnlinePay") ? order.optBoolean("IsOnlinePay") : null;
		isInputPassword = order.optBoolean("isInputPassword");
		interruptTime = order.optInt("interruptTime");
		isAreaWrong = order.optBoolean("isAreaWrong");
		areaWrongMsg = order.getStringOrNull("areaWrongMsg");
		bigItemChangeFlag = order.optBoolean("bigItemChangeFlag");
		bigItemChangeMsg = order.getStringOrNull("bigItemChangeMsg");
		isBindBankCard = order.optBoolean("isBindBankCard");
		rebackShoppingCar = order.optBoolean("rebackShoppingCar");
		flag = order.optBoolean("flag");
		noStockTitle = order.getStringOrNull("noStockTitle");
		successUrl = order.getStringOrNull("successUrl");
		account = order.getStringOrNull("account");
		accountName = order.getStringOrNull("accountName");
		bankOfAccount = order.getStringOrNull("bankOfAccount");
		explain = order.getStringOrNull("explain");
		transfersCode = order.getStringOrNull("transfersCode");
		transfersCodeDes = order.getStringOrNull("transfersCodeDes");
		unionPay = order.getStringOrNull("unionPay");
		mUnionPayDes = order.getStringOrNull("unionPayDes");
		captchaUrl = order.getStringOrNull("captchaUrl");
		// Overwrites any key set earlier with setCaptchaKey; a reply without it sets null.
		captchaKey = order.getStringOrNull("captchaKey");
		// Read here only to pass to OrderCommodity.toList together with the no-stock items.
		String imageDomain = order.getStringOrNull("imageDomain");
		JSONArrayPoxy noStock = order.getJSONArrayOrNull("noStockSkuInfos");
		// Replaced on every call; a missing array gives an empty list rather than null.
		noStockOrderCommodityList = noStock == null ? new ArrayList<OrderCommodity>() : OrderCommodity.toList(noStock, imageDomain);
		JSONArrayPoxy changes = order.getJSONArrayOrNull("priceChangeSkuInfos");
		// When the array is missing, priceChangeCommodities and skus keep whatever an earlier call
		// left, which is null on a fresh object.
		if (changes != null) {
			priceChangeCommodities = new ArrayList<PriceChangeOrderCommondity>();
			// Sized to the whole array, so skus stays aligned with reply positions rather than
			// with the commodity list.
			skus = new String[changes.length()];
			for (int i = 0; i < changes.length(); i++) {
				JSONObjectProxy item = changes.getJSONObjectOrNull(i);
				// A non-object entry is skipped, leaving its skus slot null and the commodity list
				// one shorter; e.g. three entries a, invalid, c give two commodities and skus {a,
				// null, c}.
				if (item == null) {
					continue;
				}
				PriceChangeOrderCommondity commodity = new PriceChangeOrderCommondity();
				commodity.id = item.getStringOrNull("id");
				commodity.name = item.getStringOrNull("name");
				commodity.num = item.getStringOrNull("num");
				commodity.imageUrl = item.getStringOrNull("imgUrl");
				commodity.jdPrice = item.getStringOrNull("jdPrice");
				commodity.priceDisparities = item.getStringOrNull("priceDisparities");
				commodity.pricePrevious = item.getStringOrNull("pricePrevious");
				commodity.promotionDiscount = item.getStringOrNull("promotionDiscount");
				commodity.promotionDiscountPrevious = item.getStringOrNull("promotionDiscountPrevious");
				priceChangeCommodities.add(commodity);
				skus[i] = commodity.id;
			}
		}
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPrice() {
		return price;
	}

	public String getFactPrice() {
		return factPrice;
	}

	public String getMessage() {
		return message;
	}

	public Integer getMessageType() {
		// Maps a missing type to -1 so callers can compare without a null check.
		return messageType == null ? -1 : messageType;
	}

	public int getErrorType() {
		return errorType;
	}

	public String getFeedBackMsg() {
		return feedBackMsg;
	}

	public String getPaymentCode() {
		return paymentCode;
	}

	public String getFactPaymentName() {
		return factPaymentName;
	}

	public String getOrderType() {
		return orderType;
	}

	/**
	 * Boxes the primitive, so it is never null; a missing stockStatus reads 0.
	 */
	public Integer getStockStatus() {
		return stockStatus;
	}

	public Boolean getIsIdTown() {
		return isIdTown;
	}

	public Boolean getIsOnlinePay() {
		return isOnlinePay;
	}

	public boolean getIsInputPassword() {
		return isInputPassword;
	}

	public int getInterruptTime() {
		return interruptTime;
	}

	public boolean isAreaWrong() {
		return isAreaWrong;
	}

	public String getAreaWrongMsg() {
		return areaWrongMsg;
	}

	public boolean isBigItemChangeFlag() {
		return bigItemChangeFlag;
	}

	public String getBigItemChangeMsg() {
		return bigItemChangeMsg;
	}

	public boolean isBindBankCard() {
		return isBindBankCard;
	}

	public boolean isRebackShoppingCar() {
		return rebackShoppingCar;
	}

	public boolean getFlag() {
		return flag;
	}

	public String getNoStockTitle() {
		return noStockTitle;
	}

	public String getAccount() {
		return account;
	}

	public String getAccountName() {
		return accountName;
	}

	public String getBankOfAccount() {
		return bankOfAccount;
	}

	public String getExplain() {
		return explain;
	}

	public String getTransfersCode() {
		return transfersCode;
	}

	public String getTransfersCodeDes() {
		return transfersCodeDes;
	}

	public String getUnionPay() {
		return unionPay;
	}

	public String getmUnionPayDes() {
		return mUnionPayDes;
	}

	public String getCaptchaUrl() {
		return captchaUrl;
	}

	public void setCaptchaCode(String captchaCode) {
		this.captchaCode = captchaCode;
	}

	public void setCaptchaKey(String captchaKey) {
		this.captchaKey = captchaKey;
	}

	public void setOrderCommodityArrayList(ArrayList<OrderCommodity> orderCommodityArrayList) {
		this.orderCommodityArrayList = orderCommodityArrayList;
	}

	public ArrayList<PriceChangeOrderCommondity> getPriceChangeCommodities() {
		return priceChangeCommodities;
	}

	/**
	 * 无货商品(含赠品)
	 */
	public ArrayList<OrderCommodity> getNoStockOrderCommodityList() {
		return noStockOrderCommodityList;
	}

	/**
	 * 无货主商品(不含赠品, type 为空或0)
	 */
	public ArrayList<OrderCommodity> getNoStockMainProductList() {
		// Builds a new list on each call; items whose type is null or 0 count as main products,
		// every other type is left out.
		ArrayList<OrderCommodity> list = new ArrayList<OrderCommodity>();
		for (OrderCommodity commodity : noStockOrderCommodityList) {
			if (commodity.type == null || commodity.type == 0) {
				list.add(commodity);
			}
		}
		return list;
	}

	/**
	 * Returns the same list object as getNoStockOrderCommodityList, so changes made through either
	 * are shared.
	 */
	public ArrayList<OrderCommodity> getNoStockMainAndGiftProductList() {
		return noStockOrderCommodityList;
	}

	/**
	 * 无货提交时显示的商品: 无货列表中能在订单商品里找到的那些(带订单里的图片价格)
	 */
	public ArrayList<OrderCommodity> getShowNoStockOrderCommodityList() {
		// Without the flag or without the order list, the raw no-stock list is returned as it is.
		if (!IsRelySubmitNoStock || orderCommodityArrayList == null) {
			return noStockOrderCommodityList;
		}
		ArrayList<OrderCommodity> list = new ArrayList<OrderCommodity>();
		for (OrderCommodity noStock : noStockOrderCommodityList) {
			for (OrderCommodity commodity : orderCommodityArrayList) {
				// Matches on id and adds the order's commodity, not the no-stock entry, stopping
				// at the first match; no-stock items with an empty id or no match are dropped,
				// e.g. no-stock ids {1, 9} against order ids {1, 2} give just the order's item 1.
				if (!TextUtils.isEmpty(noStock.id) && noStock.id.equals(commodity.id)) {
					list.add(commodity);
					break;
				}
			}
		}
		return list;
	}
}
