/*
 * Parses a suit or pack of the cart: its pricing and label fields, its inner skus parsed as
 * CartResponseSku, its gifts and its selectable gifts. It is the pack type that CartResponseInfo
 * collects for checked-pack lists and that CartRequestOperate.packJson serialises.
 */
package com.weltetia.common.entity.cart;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 购物车接口返回的套装 / 满减满赠包，skus 为包内商品，gifts 为包的赠品。
 */
public class CartResponseSuit extends CartPackSummary {
	private static final long serialVersionUID = 1L;

	public String name;
	public String linkUrl;
	public String promotionId;
	public String suitLabel;
	public String entryLabel;
	public String vid;
	public int specialId;
	public int fullRefundType;
	public int maxNum;
	public boolean isHasStockLimit;
	public boolean isNStock;
	public boolean isReachCondition;
	private String suitTip;
	private String suitType;
	private String priceShow;
	private double rePrice;
	private double addMoney;
	private int checkType;
	private int canSelectedGiftNum;
	private boolean oldGiftLayout;
	private ArrayList<CartResponseGift> gifts = new ArrayList<CartResponseGift>();
	private ArrayList<CartResponseGift> canSelectGifts = new ArrayList<CartResponseGift>();

	public CartResponseSuit(JSONObject json) {
		// Item type is fixed to the suit type; json must be non-null.
		itemType = CART_TYPE_SUIT;
		// The pack id is read from the id key and is what getSuitId returns.
		packId = json.optString("id");
		num = json.optInt("num");
		// With no fallback, a missing sType becomes an empty string, and packJson always writes
		// sType for packs.
		sType = json.optString("sType");
		name = json.optString("name");
		linkUrl = json.optString("linkUrl");
		promotionId = json.optString("promotionId");
		suitLabel = json.optString("suitLabel");
		entryLabel = json.optString("entryLabel");
		vid = json.optString("vid");
		specialId = json.optInt("specialId");
		fullRefundType = json.optInt("fullRefundType");
		// maxNum defaults to 200 when absent.
		maxNum = json.optInt("maxNum", 200);
		isHasStockLimit = json.optBoolean("isHasStockLimit");
		isNStock = json.optBoolean("isNStock");
		// A missing isReachCondition counts as reached.
		isReachCondition = json.optBoolean("isReachCondition", true);
		suitTip = json.optString("suitTip");
		suitType = json.optString("suitType");
		priceShow = json.optString("priceShow");
		rePrice = json.optDouble("rePrice", 0);
		addMoney = json.optDouble("addMoney", 0);
		// Only checkType 1 counts as checked, as for skus.
		checkType = json.optInt("checkType");
		canSelectedGiftNum = json.optInt("canSelectedGiftNum");
		oldGiftLayout = json.optBoolean("oldGiftLayout");
		JSONArray array = json.optJSONArray("skus");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				if (array.optJSONObject(i) != null) {
					// Inner skus go through addSku rather than being added to the list directly.
					addSku(new CartResponseSku(array.optJSONObject(i)));
				}
			}
		}
		gifts = giftList(json.optJSONArray("gifts"));
		canSelectGifts = giftList(json.optJSONArray("canSelectGifts"));
	}

	/**
	 * Gifts keep the plain gift item type; giftNo is the index among kept entries, so non-object
	 * entries leave no gap.
	 */
	private static ArrayList<CartResponseGift> giftList(JSONArray array) {
		ArrayList<CartResponseGift> list = new ArrayList<CartResponseGift>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				if (array.optJSONObject(i) != null) {
					CartResponseGift gift = new CartResponseGift(array.optJSONObject(i));
					gift.giftNo = list.size();
					list.add(gift);
				}
			}
		}
		return list;
	}

	@Override
	public ArrayList getSkus() {
		return skus;
	}

	/** 套装 id 即包 id */
	public String getSuitId() {
		return packId;
	}

	public String getName() {
		return name;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public String getSuitLabel() {
		return suitLabel;
	}

	public String getSuitTip() {
		return suitTip;
	}

	public String getSuitType() {
		return suitType;
	}

	public String getPriceShow() {
		return priceShow;
	}

	public double getRePrice() {
		return rePrice;
	}

	public double getAddMoney() {
		return addMoney;
	}

	public int getCheckType() {
		return checkType;
	}

	/**
	 * Computed from checkType on each call; this class has no setter for it, so the state is the
	 * one parsed.
	 */
	public boolean isChecked() {
		return checkType == 1;
	}

	public int getSpecialId() {
		return specialId;
	}

	public int getCanSelectedGiftNum() {
		return canSelectedGiftNum;
	}

	public boolean isOldGiftLayout() {
		return oldGiftLayout;
	}

	public boolean isReachCondition() {
		return isReachCondition;
	}

	public ArrayList<CartResponseGift> getGifts() {
		return gifts;
	}

	public ArrayList<CartResponseGift> getCanSelectGifts() {
		return canSelectGifts;
	}
}
