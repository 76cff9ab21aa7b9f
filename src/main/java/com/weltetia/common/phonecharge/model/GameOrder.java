/*
 * Builds game orders from reply JSON, one at a time or as a list. Absent keys fall back to the opt
 * defaults.
 */
package com.weltetia.common.phonecharge.model;

import com.weltetia.common.phonecharge.game.CardInfo;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 游戏充值订单. Amounts are in fen; gameAccount is Base64 text; chargeType 1 is 卡密 (cardInfos).
 */
public class GameOrder {
	public long orderId;
	public int orderStatus;
	public String orderStatusStr;
	public long skuId;
	public String title;
	public String logo;
	public String created;
	public int buyNum;
	public int chargeType;
	public String gameAccount;
	public String district;
	public long orgin;
	public double totalPrice;
	public double onlinePay;
	public double couponPay;
	public long jBeanPay;
	public String payBackUrl;
	public ArrayList<CardInfo> cardInfos;

	/** Returns null for null input. */
	public static GameOrder getGameOrder(JSONObjectProxy json) {
		// Each scalar uses the opt getters, so a missing key gives 0, 0.0 or "" instead of
		// throwing.
		if (json == null)
			return null;
		GameOrder order = new GameOrder();
		order.orderId = json.optLong("orderId");
		order.orderStatus = json.optInt("orderStatus");
		order.orderStatusStr = json.optString("orderStatusStr");
		order.skuId = json.optLong("skuId");
		order.title = json.optString("title");
		order.logo = json.optString("logo");
		order.created = json.optString("created");
		order.buyNum = json.optInt("buyNum");
		order.chargeType = json.optInt("chargeType");
		order.gameAccount = json.optString("gameAccount");
		order.district = json.optString("district");
		// The key is read exactly as it is spelled here.
		order.orgin = json.optLong("orgin");
		order.totalPrice = json.optDouble("totalPrice", 0);
		order.onlinePay = json.optDouble("onlinePay", 0);
		order.couponPay = json.optDouble("couponPay", 0);
		order.jBeanPay = json.optLong("jBeanPay");
		order.payBackUrl = json.optString("payBackUrl");
		// Without "cardInfos" the list stays null. An empty array gives an empty list.
		JSONArrayPoxy cards = json.getJSONArrayOrNull("cardInfos");
		if (cards != null) {
			order.cardInfos = new ArrayList<CardInfo>();
			// If a card fails to parse, the cards read so far are kept and the order is still
			// returned.
			try {
				for (int i = 0; i < cards.length(); i++)
					order.cardInfos.add(new CardInfo(cards.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return order;
	}

	/** Returns null for a null array; a JSONException keeps the orders read so far. */
	public static ArrayList<GameOrder> toList(JSONArrayPoxy json) {
		if (json == null)
			return null;
		ArrayList<GameOrder> orders = new ArrayList<GameOrder>();
		try {
			// Each element goes through getGameOrder.
			for (int i = 0; i < json.length(); i++)
				orders.add(getGameOrder(json.getJSONObject(i)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return orders;
	}
}
